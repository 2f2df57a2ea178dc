/*
 * Binds the side menu to its fragment. Every menu entry routes its click to one fragment method,
 * and seven of the entries are cached so their visibility can follow five boolean flags.
 * setViewModel wires the clicks, registers the flags and applies them at once, and it must come
 * before any binding pass because executeBindings reads the stored fragment. Entries without a
 * cached field stay visible whatever the flags hold.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.fragments.stickers.SideMenuFragment;

public class FragmentSideMenuBinding extends ViewDataBinding {
    private final View menuProfile;
    private final View menuSetupKeyboard;
    private final View menuSearchUsers;
    private final View menuInviteFacebook;
    private final View menuAdFreeVersion;
    private final View menuMbti;
    private final View menuNotifications;
    private SideMenuFragment viewModel;

    protected FragmentSideMenuBinding(View root) {
        super(root);
        menuProfile = root.findViewById(R.id.menu_profile);
        menuSetupKeyboard = root.findViewById(R.id.menu_setup_keyboard);
        menuSearchUsers = root.findViewById(R.id.menu_search_users);
        menuInviteFacebook = root.findViewById(R.id.menu_invite_facebook);
        menuAdFreeVersion = root.findViewById(R.id.menu_ad_free_version);
        menuMbti = root.findViewById(R.id.menu_mbti);
        menuNotifications = root.findViewById(R.id.menu_notifications);
    }

    public void setViewModel(SideMenuFragment viewModel) {
        this.viewModel = viewModel;
        // Eighteen ids get the same handler, several of which have no field, so menuOptionSelected
        // must tell entries apart by the clicked view. Every listed id must exist in the layout,
        // because a missing id makes findViewById return null before setOnClickListener is called.
        for (int id : new int[]{R.id.menu_profile, R.id.menu_setup_keyboard, R.id.menu_search_users, R.id.menu_settings,
                R.id.menu_quiz, R.id.menu_popular_images, R.id.menu_popular_texts, R.id.menu_invite_facebook,
                R.id.menu_favorites, R.id.menu_ad_free_version, R.id.menu_trending_messages, R.id.menu_mbti,
                R.id.menu_help_us, R.id.menu_unlock_theme, R.id.menu_game_of_stickers, R.id.menu_reminder,
                R.id.menu_notifications, R.id.menu_feedback}) {
            getRoot().findViewById(id).setOnClickListener(viewModel::menuOptionSelected);
        }
        // Five flags are registered, and each one controls at least one cached entry.
        observe(viewModel.isTestMode, viewModel.isFacebookEnabled, viewModel.isMBTIEnabled, viewModel.isFreeVersion, viewModel.setupKeyboardVisible);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // isTestMode drives three entries at once: when it is false, profile, search users and
        // notifications are all GONE together.
        menuProfile.setVisibility(viewModel.isTestMode.get() ? View.VISIBLE : View.GONE);
        menuSearchUsers.setVisibility(viewModel.isTestMode.get() ? View.VISIBLE : View.GONE);
        menuNotifications.setVisibility(viewModel.isTestMode.get() ? View.VISIBLE : View.GONE);
        // Each of the remaining four entries follows its own flag, where true means VISIBLE and
        // false means GONE.
        menuSetupKeyboard.setVisibility(viewModel.setupKeyboardVisible.get() ? View.VISIBLE : View.GONE);
        menuInviteFacebook.setVisibility(viewModel.isFacebookEnabled.get() ? View.VISIBLE : View.GONE);
        menuAdFreeVersion.setVisibility(viewModel.isFreeVersion.get() ? View.VISIBLE : View.GONE);
        menuMbti.setVisibility(viewModel.isMBTIEnabled.get() ? View.VISIBLE : View.GONE);
    }
}
