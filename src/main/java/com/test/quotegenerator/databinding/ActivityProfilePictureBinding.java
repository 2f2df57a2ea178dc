/*
 * Finds four image views, two text views, a question container and two buttons by id. setViewModel
 * attaches the back and send-message clicks to ProfileActivity handlers and makes the send
 * button's visibility follow the activity's isSendMessage flag. The image views, text views and
 * container are public and get no values from this class.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.social.ProfileActivity;

public class ActivityProfilePictureBinding extends ViewDataBinding {
    public final ImageView ivProfilePicture;
    public final ImageView ivProfileAnimal;
    public final ImageView ivProfileFlower;
    public final ImageView ivProfileLandscape;
    public final TextView tvUserName;
    public final TextView tvDescription;
    public final LinearLayout containerQuestions;
    /**
     * Both buttons are private, so their listeners and visibility come only from setViewModel and
     * executeBindings.
     */
    private final View btnBack;
    private final View btnSendMessage;
    private ProfileActivity viewModel;

    protected ActivityProfilePictureBinding(View root) {
        super(root);
        ivProfilePicture = root.findViewById(R.id.iv_profile_picture);
        ivProfileAnimal = root.findViewById(R.id.iv_profile_animal);
        ivProfileFlower = root.findViewById(R.id.iv_profile_flower);
        ivProfileLandscape = root.findViewById(R.id.iv_profile_landscape);
        tvUserName = root.findViewById(R.id.tv_user_name);
        tvDescription = root.findViewById(R.id.tv_description);
        containerQuestions = root.findViewById(R.id.container_questions);
        btnBack = root.findViewById(R.id.btn_back);
        btnSendMessage = root.findViewById(R.id.btn_send_message);
    }

    /**
     * Listeners are attached before the pending-bindings pass, and viewModel is stored first,
     * since executeBindings reads isSendMessage through it.
     */
    public void setViewModel(ProfileActivity viewModel) {
        this.viewModel = viewModel;
        btnBack.setOnClickListener(viewModel::onBackClicked);
        btnSendMessage.setOnClickListener(viewModel::onSendMessageClicked);
        observe(viewModel.isSendMessage);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Hiding the button keeps its listener. The flag only switches visibility: true gives
        // VISIBLE, and false gives GONE, which frees the button's layout space.
        btnSendMessage.setVisibility(viewModel.isSendMessage.get() ? View.VISIBLE : View.GONE);
    }
}
