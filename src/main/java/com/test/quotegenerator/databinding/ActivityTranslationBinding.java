/*
 * Holds a translation screen's toolbar, preview image, progress bar, RecyclerView and send view,
 * each found by id in the root. Nothing is bound, so the owning activity sets the image, the
 * progress visibility and the send listener.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;

public class ActivityTranslationBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivPreview;
    public final ProgressBar progress;
    public final RecyclerView recyclerMenuItems;
    public final View btnSend;

    protected ActivityTranslationBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        ivPreview = root.findViewById(R.id.iv_preview);
        progress = root.findViewById(R.id.progress);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        btnSend = root.findViewById(R.id.btn_send);
    }
}
