/*
 * Holds the views of a list screen (toolbar, RecyclerView, progress view, error text), each looked
 * up once by id from the root view. setViewModel stores a RecyclerViewModel, passes its loading
 * flag, failure flag and error text to observe, then calls executePendingBindings. executeBindings
 * copies those three values onto the progress and error views.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

public class ActivityRecyclerViewBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerMenuItems;
    private final View progress;
    private final TextView tvError;
    private RecyclerViewModel viewModel;

    protected ActivityRecyclerViewBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        progress = root.findViewById(R.id.progress);
        tvError = root.findViewById(R.id.tv_error);
    }

    /**
     * The model is stored before observe and executePendingBindings are called, because
     * executeBindings reads this field and would throw a NullPointerException while it is still
     * null.
     */
    public void setViewModel(RecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading, viewModel.isLoadFailed, viewModel.errorText);
        executePendingBindings();
    }

    public RecyclerViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // Each flag picks VISIBLE or GONE, so a hidden view also gives up its space. For example,
        // isDataLoading true and isLoadFailed false shows the progress view and removes the error
        // text.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
        tvError.setVisibility(viewModel.isLoadFailed.get() ? View.VISIBLE : View.GONE);
        tvError.setText(viewModel.errorText.get());
    }
}
