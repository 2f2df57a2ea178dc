/*
 * Holds an image grid screen's toolbar, RecyclerView, two layout buttons, two GIF buttons and a
 * private progress view, all found by id in the root view. setViewModel keeps the
 * StickersImagesActivity, observes isDataLoading and calls executePendingBindings. executeBindings
 * shows the progress view only while that flag is true. Grid and GIF buttons carry no bindings, so
 * the activity attaches their listeners.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;

public class ActivityStickersImagesBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerMenuItems;
    public final ImageView btn2x2;
    public final ImageView btn3x3;
    public final Button btnGifPreview;
    public final Button btnGifSearch;
    private final View progress;
    private StickersImagesActivity viewModel;

    protected ActivityStickersImagesBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        // Two ImageView buttons, so the owning screen can swap their images to mark which grid
        // size is active.
        btn2x2 = root.findViewById(R.id.btn_2x2);
        btn3x3 = root.findViewById(R.id.btn_3x3);
        btnGifPreview = root.findViewById(R.id.btn_gif_preview);
        btnGifSearch = root.findViewById(R.id.btn_gif_search);
        progress = root.findViewById(R.id.progress);
    }

    public void setViewModel(StickersImagesActivity viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // The flag is read fresh on each run. For example, true makes the progress view VISIBLE,
        // and a later false makes it GONE so it no longer takes space.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
