/*
 * Holds a purchase dialog's title, icon, cancel and purchase buttons, each found by id in the
 * root. With nothing bound, the dialog sets the text, the icon and both click listeners itself.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class DialogPurchaseFullVersionBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final Button btnCancel;
    public final Button btnPurchase;
    public final ImageView ivIcon;

    protected DialogPurchaseFullVersionBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnPurchase = root.findViewById(R.id.btn_purchase);
        ivIcon = root.findViewById(R.id.iv_icon);
    }
}
