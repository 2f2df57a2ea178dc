/*
 * Holds a profile unlock screen's toolbar, profile picture, user name and two action views, each
 * found by id in the root view. With no view model, the owning activity sets the picture, the name
 * and both click listeners.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityUnlockUserProfileBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivProfilePicture;
    public final TextView tvUserName;
    public final View btnProfile;
    public final View btnSendMessage;

    protected ActivityUnlockUserProfileBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        ivProfilePicture = root.findViewById(R.id.iv_profile_picture);
        tvUserName = root.findViewById(R.id.tv_user_name);
        btnProfile = root.findViewById(R.id.btn_profile);
        btnSendMessage = root.findViewById(R.id.btn_send_message);
    }
}
