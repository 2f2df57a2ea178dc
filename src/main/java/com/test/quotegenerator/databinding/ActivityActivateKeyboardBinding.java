/*
 * Looks up a toolbar and two buttons in the given root view by id, once at construction, and
 * exposes them as public final fields; no data is bound.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityActivateKeyboardBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final Button btnEnableKeyboard;
    public final Button btnSwitchKeyboard;

    /**
     * Each lookup yields null when root has no view with that id, and the fields are never
     * reassigned afterwards.
     */
    protected ActivityActivateKeyboardBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        btnEnableKeyboard = root.findViewById(R.id.btn_enable_keyboard);
        btnSwitchKeyboard = root.findViewById(R.id.btn_switch_keyboard);
    }
}
