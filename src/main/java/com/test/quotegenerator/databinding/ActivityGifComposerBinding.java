/*
 * Finds a toolbar, a list, a progress bar and a create button by id, then ties the progress bar's
 * visibility to the view model's isDataLoading flag. setViewModel stores the model, passes the
 * flag to observe and runs a pending-bindings pass; executeBindings then shows the bar while the
 * flag is true and sets it GONE, freeing its space, when false.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

public class ActivityGifComposerBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerMenuItems;
    public final ProgressBar progress;
    public final Button btnCreate;
    private RecyclerViewModel viewModel;

    protected ActivityGifComposerBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        progress = root.findViewById(R.id.progress);
        btnCreate = root.findViewById(R.id.btn_create);
    }

    /**
     * Must be called before any binding pass, since executeBindings reads viewModel with no null
     * check.
     */
    public void setViewModel(RecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
