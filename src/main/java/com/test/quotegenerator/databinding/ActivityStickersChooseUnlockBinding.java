/*
 * Holds the views of an unlock choice screen: toolbar, image, title and three unlock buttons, each
 * found by id in the root view. Nothing is bound here, so the owning screen sets the image, the
 * title and every click listener.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityStickersChooseUnlockBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivImage;
    public final TextView tvTitle;
    /**
     * Plain View, so only clicks and visibility are reachable without a cast, unlike
     * btnFreeUnlock, which is a Button.
     */
    public final View btnVideo;
    public final View btnPurchase;
    public final Button btnFreeUnlock;

    protected ActivityStickersChooseUnlockBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        ivImage = root.findViewById(R.id.iv_image);
        tvTitle = root.findViewById(R.id.tv_title);
        btnVideo = root.findViewById(R.id.btn_video);
        btnPurchase = root.findViewById(R.id.btn_purchase);
        btnFreeUnlock = root.findViewById(R.id.btn_free_unlock);
    }
}
