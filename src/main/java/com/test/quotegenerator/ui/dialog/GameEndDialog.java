/*
 * Shows the end-of-game result screen for one player. The static show method puts the player's
 * profile and the win flag on a new dialog instance and adds it to the given FragmentManager.
 * onCreateView then reads both fields: the win flag picks the title and the result image, and the
 * profile supplies the picture URL (built from its Facebook id) and the first name. The buttons
 * either finish the hosting activity or start StickersMainActivity in a fresh task.
 */
package com.test.quotegenerator.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogGameEndBinding;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsUI;

public class GameEndDialog extends BaseDialog {
    /**
     * Plain instance fields rather than fragment arguments, so they hold values only on the
     * instance that show creates and fills in before showing it.
     */
    private UserProfile userProfile;
    private boolean isWin;

    public static void show(FragmentManager fragmentManager, UserProfile userProfile, boolean isWin){
        GameEndDialog gameEndDialog = new GameEndDialog();
        gameEndDialog.userProfile = userProfile;
        gameEndDialog.isWin = isWin;
        gameEndDialog.show(fragmentManager, GameEndDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_game_end, null);
        DialogGameEndBinding dialogBinding = DataBindingUtil.bind(dialogView);

        // The same win flag drives both the title and the image, so the two always agree.
        dialogBinding.tvTitle.setText(isWin ? R.string.you_win_title : R.string.you_lost);
        dialogBinding.ivResultImage.setImageResource(isWin ? R.drawable.ic_win : R.drawable.ic_lose);
        UtilsUI.loadImageCenterCrop(dialogBinding.ivProfileImage, Utils.getFacebookProfilePictureUrl(userProfile.getFacebookId()));
        // The first name is read from the profile's properties map by key and cast to
        // CharSequence, so the value stored under that key must be a string-like object.
        dialogBinding.tvDescription.setText((CharSequence) userProfile.getProperties().get("FacebookFirstName"));
        dialogBinding.btnContinue.setOnClickListener(view -> getActivity().finish());

        dialogBinding.btnBackToMainMenu.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), StickersMainActivity.class);
            // CLEAR_TASK with NEW_TASK empties the current task, so StickersMainActivity becomes
            // its only activity and Back cannot return to the finished game.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        });

        dialogBinding.btnHallOfFame.setOnClickListener(view -> Toast.makeText(getContext(), R.string.not_implemented, Toast.LENGTH_LONG).show());
        dialogBinding.btnSendMessage.setOnClickListener(view -> Toast.makeText(getContext(), R.string.not_implemented, Toast.LENGTH_LONG).show());

        return dialogView;
    }
}
