/*
 * Binds the sticker pals screen. The list, filter button and send button are public, while the
 * pals container, locked container and progress view follow two fragment flags. setViewModel
 * registers isDataLoading and isEnabled and applies them at once, and it must precede any binding
 * pass because executeBindings reads the fragment directly.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.fragments.tabs.StickerPalsFragment;

public class FragmentStickerPalsBinding extends ViewDataBinding {
    public final RecyclerView recyclerMenuItems;
    public final Button btnFilter;
    public final Button btnSendSticker;
    private final View containerPals;
    private final View containerLocked;
    private final View progress;
    private StickerPalsFragment viewModel;

    protected FragmentStickerPalsBinding(View root) {
        super(root);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        btnFilter = root.findViewById(R.id.btn_filter);
        btnSendSticker = root.findViewById(R.id.btn_send_sticker);
        containerPals = root.findViewById(R.id.container_pals);
        containerLocked = root.findViewById(R.id.container_locked);
        progress = root.findViewById(R.id.progress);
    }

    public void setViewModel(StickerPalsFragment viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading, viewModel.isEnabled);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // The two containers take opposite states from one flag, so exactly one shows: with
        // isEnabled true the pals show and the locked panel is GONE, and with false the reverse.
        containerPals.setVisibility(viewModel.isEnabled.get() ? View.VISIBLE : View.GONE);
        containerLocked.setVisibility(!viewModel.isEnabled.get() ? View.VISIBLE : View.GONE);
        // Progress follows only the loading flag, so it can show over either container.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
