/*
 * Serves as the side menu and as its own data-binding view model. The layout reads the public
 * ObservableBoolean flags to decide which entries to show. The constructor computes every flag
 * from AppConfiguration and PrefManager, except isFacebookEnabled, which onCreateView sets from
 * whether the Facebook app is installed. Clicks routed to menuOptionSelected are dispatched by
 * view id to activities, dialogs or Utils helpers. After that, the optional MenuListener is told
 * that a selection happened.
 */
package com.test.quotegenerator.ui.fragments.stickers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentSideMenuBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.ui.activities.FeedbackActivity;
import com.test.quotegenerator.ui.activities.NotificationActivity;
import com.test.quotegenerator.ui.activities.PopularContentActivity;
import com.test.quotegenerator.ui.activities.SettingsActivity;
import com.test.quotegenerator.ui.activities.SetupReminderActivity;
import com.test.quotegenerator.ui.activities.TrendingMessagesActivity;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;
import com.test.quotegenerator.ui.activities.recommendation.FavoritesActivity;
import com.test.quotegenerator.ui.activities.recommendation.QuizListActivity;
import com.test.quotegenerator.ui.activities.social.ProfileActivity;
import com.test.quotegenerator.ui.activities.social.UserSearchActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersUnlockThemeActivity;
import com.test.quotegenerator.ui.activities.stickersgame.StickersGameActivity;
import com.test.quotegenerator.ui.dialog.HelpUsDialog;
import com.test.quotegenerator.ui.dialog.PurchaseFullVersionDialog;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.listeners.MenuListener;

public class SideMenuFragment extends Fragment {
    private FragmentSideMenuBinding binding;
    /**
     * These are public so binding expressions can read them. The references are final, but each
     * value can still change through set(), which notifies the binding.
     */
    public final ObservableBoolean isTestMode;
    public final ObservableBoolean isFacebookEnabled;
    public final ObservableBoolean isMBTIEnabled;
    public final ObservableBoolean isFreeVersion;
    public final ObservableBoolean setupKeyboardVisible;
    private MenuListener menuListener;

    /**
     * The values are read once, when the fragment is constructed. Later changes in configuration
     * or preferences are not reflected unless a flag is set again. PrefManager.instance() must be
     * usable at construction time.
     */
    public SideMenuFragment() {
        isTestMode = new ObservableBoolean(AppConfiguration.isTestMode());
        isFacebookEnabled = new ObservableBoolean(false);
        // The MBTI entry is visible only when Messenger integration is off.
        isMBTIEnabled = new ObservableBoolean(!AppConfiguration.isFacebookMessengerIntegration());
        // Both conditions must hold: a free version and purchases enabled. If either is false, the
        // ad-free entry is hidden.
        isFreeVersion = new ObservableBoolean(PrefManager.instance().isFreeVersion() && AppConfiguration.isPurchaseEnabled());
        setupKeyboardVisible = new ObservableBoolean(AppConfiguration.isShowEmojiOptionInSideMenu());
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_side_menu, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(SideMenuFragment.this);
        // This is set after the view model is attached, and the observable pushes the change to
        // the bound layout. It is re-checked each time the view is recreated, so installing or
        // removing the app is picked up then.
        isFacebookEnabled.set(Utils.isPackageInstalled(getActivity(),"com.facebook.katana"));
        return view;
    }

    /**
     * The branches are separate ifs, not else-ifs. Because generated view ids are distinct, at
     * most one action runs per click. An unmatched id runs no action but still reaches the
     * listener call at the end.
     */
    public void menuOptionSelected(View view) {
        if (view.getId() == R.id.menu_profile) {
            // Without a stored Facebook id, tapping the profile entry opens nothing, though the
            // listener is still notified.
            if (PrefManager.instance().getFacebookId() != null) {
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                intent.putExtra("user_id", PrefManager.instance().getFacebookId());
                intent.putExtra("device_id", AppConfiguration.getDeviceId());
                startActivity(intent);
            }
        }
        if (view.getId() == R.id.menu_setup_keyboard) {
            Utils.setupKeyboard(getActivity());
        }
        if (view.getId() == R.id.menu_search_users) {
            startActivity(new Intent(getContext(), UserSearchActivity.class));
        }
        if (view.getId() == R.id.menu_settings) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        }

        if (view.getId() == R.id.menu_quiz) {
            AnalyticsHelper.sendEvent("QuizOpened");
            startActivity(new Intent(getActivity(), QuizListActivity.class));
        }
        if (view.getId() == R.id.menu_popular_images) {
            AnalyticsHelper.sendEvent("PopularImagesOpen");
            startActivity(new Intent(getActivity(), PopularContentActivity.class));
        }
        if (view.getId() == R.id.menu_popular_texts) {
            AnalyticsHelper.sendEvent("PopularTextsOpen");
            Intent intent = new Intent(getActivity(), PopularContentActivity.class);
            // Popular texts and popular images open the same activity. Only this text_mode extra
            // tells them apart.
            intent.putExtra("text_mode", true);
            startActivity(intent);
        }
        if (view.getId() == R.id.menu_invite_facebook) {
            Utils.inviteUsers(getActivity());
        }
        if (view.getId() == R.id.menu_favorites) {
            Intent intent = new Intent(getActivity(), FavoritesActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.menu_ad_free_version) {
            // The labels default to string resources. When remote payment dialog info exists, it
            // replaces all four values, including the image, whatever those values are. Without
            // it, the image stays null.
            RemoteConfig.PaymentDialog paymentDialogInfo = AppConfiguration.getPaymentDialogInfo();
            String title = getString(R.string.ad_free_title);
            String positive = getString(R.string.label_purchase);
            String negative = getString(R.string.no_thanks);
            String image = null;
            if (paymentDialogInfo != null) {
                title = paymentDialogInfo.getMessage();
                positive = paymentDialogInfo.getButtonYes();
                negative = paymentDialogInfo.getButtonNo();
                image = paymentDialogInfo.getIconUrl();
            }
            // The cast requires the host activity to be an AppCompatActivity; any other host
            // throws ClassCastException here. The final argument is passed as null.
            PurchaseFullVersionDialog.show((AppCompatActivity) getActivity(),title , positive,negative, image, null);
        }
        if (view.getId() == R.id.menu_trending_messages) {
            startActivity(new Intent(getActivity(), TrendingMessagesActivity.class));
        }
        if (view.getId() == R.id.menu_mbti) {
            startActivity(new Intent(getActivity(), QuestionsActivity.class));
        }
        if (view.getId() == R.id.menu_help_us) {
            HelpUsDialog.show((AppCompatActivity) getActivity());
        }
        if (view.getId() == R.id.menu_unlock_theme) {
            startActivity(new Intent(getActivity(), StickersUnlockThemeActivity.class));
        }
        if (view.getId() == R.id.menu_game_of_stickers) {
            startActivity(new Intent(getActivity(), StickersGameActivity.class));
        }
        if (view.getId() == R.id.menu_reminder) {
            startActivity(new Intent(getActivity(), SetupReminderActivity.class));
        }
        if (view.getId() == R.id.menu_notifications) {
            startActivity(new Intent(getContext(), NotificationActivity.class));
        }
        if (view.getId() == R.id.menu_feedback) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
        // The listener is optional and runs after the matched action has been started, for every
        // click that reaches this method.
        if(menuListener != null) {
            menuListener.onMenuSelected();
        }
    }


}
