/*
 * Holds the views of a message preview screen: preview image, profile picture, user name, send
 * button and back button, all found by id in the root view. The public fields are left for callers
 * to fill and wire. setViewModel only connects the private back button to the activity's
 * onBackClicked.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.social.SendMessagePreviewActivity;

public class ActivitySendMessagePreviewBinding extends ViewDataBinding {
    public final ImageView ivPreview;
    public final ImageView ivProfilePicture;
    public final TextView tvUserName;
    public final Button btnSend;
    private final View btnBack;

    protected ActivitySendMessagePreviewBinding(View root) {
        super(root);
        ivPreview = root.findViewById(R.id.iv_preview);
        ivProfilePicture = root.findViewById(R.id.iv_profile_picture);
        tvUserName = root.findViewById(R.id.tv_user_name);
        btnSend = root.findViewById(R.id.btn_send);
        btnBack = root.findViewById(R.id.btn_back);
    }

    public void setViewModel(SendMessagePreviewActivity viewModel) {
        // The activity is not kept, and calling this again replaces the back button's single click
        // listener.
        btnBack.setOnClickListener(viewModel::onBackClicked);
    }
}
