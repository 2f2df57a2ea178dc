/*
 * Binds the swipe-card screen. The card view and the like and dislike images are public for
 * callers, while the empty label and progress view are private and follow two boolean flags on the
 * fragment. setViewModel must come first because executeBindings reads those flags straight from
 * the stored fragment.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.fragments.tabs.DailySuggestionsSwipeFragment;

public class FragmentDailySugestionsSwipeBinding extends ViewDataBinding {
    public final SwipeFlingAdapterView swipeFlindAdapterView;
    public final ImageView like;
    public final ImageView dislike;
    private final View tvEmpty;
    private final View progress;
    private DailySuggestionsSwipeFragment viewModel;

    protected FragmentDailySugestionsSwipeBinding(View root) {
        super(root);
        swipeFlindAdapterView = root.findViewById(R.id.swipe_flind_adapter_view);
        like = root.findViewById(R.id.like);
        dislike = root.findViewById(R.id.dislike);
        tvEmpty = root.findViewById(R.id.tv_empty);
        progress = root.findViewById(R.id.progress);
    }

    public void setViewModel(DailySuggestionsSwipeFragment viewModel) {
        this.viewModel = viewModel;
        // Both flags go to observe, and executePendingBindings then applies their current values
        // at once.
        observe(viewModel.isEmpty, viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // True maps to VISIBLE and false to GONE, which frees the space; with isEmpty false and
        // isDataLoading true, the label hides and the progress shows.
        tvEmpty.setVisibility(viewModel.isEmpty.get() ? View.VISIBLE : View.GONE);
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
