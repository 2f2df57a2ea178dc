// Stand-in for the androidx.databinding runtime (not served by any registry): only what the app uses.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the app's binding classes. A binding looks up its views in its constructor, applies
 * what its layout binds in executeBindings(), and runs that again whenever one of the observables
 * handed to observe() changes (on the main thread).
 */
public abstract class ViewDataBinding {
    private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final View root;
    private final List<Observable> observed = new ArrayList<>();
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            requestRebind();
        }
    };

    protected ViewDataBinding(View root) {
        this.root = root;
        synchronized (sBindings) {
            sBindings.put(root, this);
        }
    }

    static ViewDataBinding getBinding(View root) {
        synchronized (sBindings) {
            return sBindings.get(root);
        }
    }

    public View getRoot() {
        return root;
    }

    public void executePendingBindings() {
        executeBindings();
    }

    /**
     * Applies the layout's bindings to the views. Layouts that bind nothing keep this empty body.
     */
    protected void executeBindings() {
    }

    /**
     * Replaces the observables this binding follows; each change re-runs executeBindings().
     * Null entries are skipped.
     */
    protected void observe(Observable... observables) {
        for (Observable observable : observed) {
            observable.removeOnPropertyChangedCallback(rebind);
        }
        observed.clear();
        for (Observable observable : observables) {
            if (observable != null) {
                observable.addOnPropertyChangedCallback(rebind);
                observed.add(observable);
            }
        }
    }

    /**
     * Re-applies the bindings now when called on the main thread, otherwise posts them there.
     */
    protected void requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeBindings();
        } else {
            sMainHandler.post(this::executeBindings);
        }
    }
}
