/*
 * Binds a list screen to a RecyclerViewModel. The list and retry button are public for the caller
 * to fill and wire, while the progress view, error panel and error text follow three observables
 * on the model. setViewModel registers all three and applies them at once, and it must be called
 * before any binding pass, since executeBindings reads the stored model directly.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

public class FragmentRecyclerViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerMenuItems;
    public final Button btnRetry;
    private final View progress;
    private final View errorPanel;
    private final TextView tvError;
    private RecyclerViewModel viewModel;

    protected FragmentRecyclerViewBinding(View root) {
        super(root);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        btnRetry = root.findViewById(R.id.btn_retry);
        progress = root.findViewById(R.id.progress);
        errorPanel = root.findViewById(R.id.error_panel);
        tvError = root.findViewById(R.id.tv_error);
    }

    public void setViewModel(RecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading, viewModel.isLoadFailed, viewModel.errorText);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
        errorPanel.setVisibility(viewModel.isLoadFailed.get() ? View.VISIBLE : View.GONE);
        // The error text is set on every pass, even while the panel is hidden, so the label
        // already holds current text when isLoadFailed turns true.
        tvError.setText(viewModel.errorText.get());
    }
}
