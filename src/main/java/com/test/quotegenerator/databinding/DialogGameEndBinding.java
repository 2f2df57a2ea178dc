/*
 * Holds a game-end dialog's title, description, result and profile images and four action buttons,
 * each found by id in the root. Nothing is bound, so the dialog sets texts, images and click
 * listeners itself. It may hide buttons that do not apply to a given result.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class DialogGameEndBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final ImageView ivResultImage;
    public final ImageView ivProfileImage;
    public final Button btnContinue;
    public final Button btnBackToMainMenu;
    public final Button btnHallOfFame;
    public final Button btnSendMessage;

    protected DialogGameEndBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDescription = root.findViewById(R.id.tv_description);
        ivResultImage = root.findViewById(R.id.iv_result_image);
        ivProfileImage = root.findViewById(R.id.iv_profile_image);
        btnContinue = root.findViewById(R.id.btn_continue);
        btnBackToMainMenu = root.findViewById(R.id.btn_back_to_main_menu);
        btnHallOfFame = root.findViewById(R.id.btn_hall_of_fame);
        btnSendMessage = root.findViewById(R.id.btn_send_message);
    }
}
