/*
 * Holds the search screen's RecyclerView and progress view, found by id in the root. setViewModel
 * keeps the SearchActivity, observes its isDataLoading flag and runs executePendingBindings.
 * executeBindings then shows or removes the progress view from that flag.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.SearchActivity;

public class ActivitySearchBinding extends ViewDataBinding {
    public final RecyclerView recyclerItems;
    private final View progress;
    private SearchActivity viewModel;

    protected ActivitySearchBinding(View root) {
        super(root);
        recyclerItems = root.findViewById(R.id.recycler_items);
        progress = root.findViewById(R.id.progress);
    }

    public void setViewModel(SearchActivity viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // True gives VISIBLE and false gives GONE. This dereferences viewModel, so it must not run
        // before setViewModel.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
