/*
 * Holds the play screen's toolbar, question text, image RecyclerView and progress view, found by
 * id in the root. setViewModel stores the StickersGameActivity, observes its isDataLoading flag
 * and runs executePendingBindings. executeBindings then ties the progress view's visibility to
 * that flag.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.stickersgame.StickersGameActivity;

public class ActivityStickersGamePlayBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView tvQuestion;
    public final RecyclerView recyclerImages;
    /**
     * Public here, so callers can also change its visibility directly, and executeBindings
     * overwrites that on its next run.
     */
    public final View progress;
    private StickersGameActivity viewModel;

    protected ActivityStickersGamePlayBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        tvQuestion = root.findViewById(R.id.tv_question);
        recyclerImages = root.findViewById(R.id.recycler_images);
        progress = root.findViewById(R.id.progress);
    }

    /**
     * The field is set first because executeBindings reads it, and dereferencing a null viewModel
     * there would throw.
     */
    public void setViewModel(StickersGameActivity viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
