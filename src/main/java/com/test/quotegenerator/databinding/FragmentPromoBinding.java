/*
 * Binds the promo screen, exposing its try-me button, text and image for callers and keeping the
 * progress view private. The progress view follows the fragment's loading flag, which setViewModel
 * registers and applies at once. The fragment must be set before bindings run because
 * executeBindings reads it directly.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.fragments.tabs.PromoFragment;

public class FragmentPromoBinding extends ViewDataBinding {
    public final Button btnTryMe;
    public final TextView tvPromo;
    public final ImageView ivPromo;
    private final View progress;
    private PromoFragment viewModel;

    protected FragmentPromoBinding(View root) {
        super(root);
        btnTryMe = root.findViewById(R.id.btn_try_me);
        tvPromo = root.findViewById(R.id.tv_promo);
        ivPromo = root.findViewById(R.id.iv_promo);
        progress = root.findViewById(R.id.progress);
    }

    public void setViewModel(PromoFragment viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Loading true shows the progress and false sets it to GONE, so it takes no space once
        // data has arrived.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
