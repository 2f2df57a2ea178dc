/*
 * Finds a toolbar, a list, a progress view and an empty-state view by id, and lets a
 * NotificationActivity drive the visibility of the last two through its isDataLoading and isEmpty
 * flags. Both flags go to observe in setViewModel, and executeBindings maps each to VISIBLE or
 * GONE.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.NotificationActivity;

public class ActivityNotificationsMessagesBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerItems;
    public final View progress;
    public final View tvEmpty;
    private NotificationActivity viewModel;

    protected ActivityNotificationsMessagesBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerItems = root.findViewById(R.id.recycler_items);
        progress = root.findViewById(R.id.progress);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    /**
     * Stores the activity before the pending-bindings pass, because executeBindings reads both
     * flags through it without a null check.
     */
    public void setViewModel(NotificationActivity viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading, viewModel.isEmpty);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // The two flags are mapped independently, so the progress view and the empty view are both
        // visible whenever both flags are true.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(viewModel.isEmpty.get() ? View.VISIBLE : View.GONE);
    }
}
