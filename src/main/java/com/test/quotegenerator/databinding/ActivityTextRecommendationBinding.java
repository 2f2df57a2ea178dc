/*
 * Holds a recommendation screen's toolbar, image, likes label, RecyclerView and progress bar, each
 * found by id in the root view. setViewModel stores a RecyclerViewModel, observes only
 * isDataLoading and calls executePendingBindings. executeBindings then shows or hides the progress
 * bar from that flag. The image and likes text are not bound, so the activity fills them.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

public class ActivityTextRecommendationBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivImage;
    public final TextView tvLikes;
    public final RecyclerView recyclerMenuItems;
    /**
     * Public, so other code may also toggle it, but executeBindings resets its visibility from
     * isDataLoading each time it runs.
     */
    public final ProgressBar progress;
    private RecyclerViewModel viewModel;

    protected ActivityTextRecommendationBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        ivImage = root.findViewById(R.id.iv_image);
        tvLikes = root.findViewById(R.id.tv_likes);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        progress = root.findViewById(R.id.progress);
    }

    /**
     * The field is assigned first because executeBindings reads it right away through
     * executePendingBindings' path.
     */
    public void setViewModel(RecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // A ProgressBar typed field, but only its visibility is bound: true gives VISIBLE and
        // false gives GONE.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
