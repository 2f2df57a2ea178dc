/*
 * Finds a toolbar, an image view and an add-text button in the root by id at construction and
 * keeps them as public final fields, binding no data.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityGifPreviewBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivGifPreview;
    public final Button btnAddText;

    /**
     * Any id missing from root leaves the matching field null.
     */
    protected ActivityGifPreviewBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        ivGifPreview = root.findViewById(R.id.iv_gif_preview);
        btnAddText = root.findViewById(R.id.btn_add_text);
    }
}
