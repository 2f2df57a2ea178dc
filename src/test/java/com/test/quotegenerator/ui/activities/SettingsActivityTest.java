/*
 * Tests the settings screen and the main-screen menu entries that open it and its sibling screens.
 * A fresh SettingsActivity is started for each test. Helpers find views in either the activity or
 * a dialog view, pick list items in the latest AlertDialog, and return the intent a click queued.
 * Values are checked in PrefManager and AppConfiguration, then read back from a new settings
 * screen. The hidden developer dialog is covered too, and the bot and fragment names it changes
 * are restored after each test.
 */
package com.test.quotegenerator.ui.activities;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.mbti.MyersBriggsActivity;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;
import com.test.quotegenerator.ui.activities.recommendation.QuizListActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.LocaleManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    /**
     * Captured when the test instance is built, before any test changes them, so restore can put
     * them back.
     */
    private final String botName = AppConfiguration.getSurveyBotName();
    private final String onboardingBotName = AppConfiguration.getOnboardingBotName();
    private final String fragmentName = AppConfiguration.getTestFragmentName();
    /**
     * JUnit builds a new instance per test, so each test gets its own settings screen; one test
     * replaces it to read values back.
     */
    private SettingsActivity activity = start(SettingsActivity.class, null);
    private final PrefManager prefs = PrefManager.instance();

    @After
    public void restore() {
        AppConfiguration.setSurveyBotName(botName);
        AppConfiguration.setOnboardingBotName(onboardingBotName);
        AppConfiguration.setTestFragmentName(fragmentName);
    }

    /**
     * A null parent searches the activity's decor view; a dialog's view is passed to search inside
     * the dialog.
     */
    private View view(View parent, int id) {
        return (parent == null ? activity.getWindow().getDecorView() : parent).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(null, id)).getText().toString();
    }

    private void check(View parent, int id, boolean checked) {
        ((CompoundButton) view(parent, id)).setChecked(checked);
    }

    /**
     * Opens the list dialog behind the view and clicks the item at the given position.
     */
    private void choose(int id, int which) {
        view(null, id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private Intent started(View parent, int clicked) {
        view(parent, clicked).performClick();
        return next();
    }

    @Test
    public void screensOpenFromMainScreenWhichRestartsOnLanguageChange() {
        ActivityController<StickersMainActivity> controller = Robolectric.buildActivity(StickersMainActivity.class).setup();
        StickersMainActivity main = controller.get();
        // The items and screens arrays are matched by index.
        int[] items = {R.id.menu_settings, R.id.menu_feedback, R.id.menu_quiz};
        Class<?>[] screens = {SettingsActivity.class, FeedbackActivity.class, QuizListActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // Main is paused while the language is changed, so on resume it notices the change,
        // finishes, and starts a new main screen.
        controller.pause();
        choose(R.id.tv_language, 2);
        idle();
        assertEquals(2, LocaleManager.getSelectedLanguage(activity));
        controller.resume();
        assertTrue(main.isFinishing());
        next(StickersMainActivity.class);
    }

    @Test
    public void settingsAreStoredAndReadBack() {
        view(null, R.id.tv_gender).performClick();
        idle();
        // Choosing female is stored as gender 1.
        dialog(activity, "GenderChooseDialog").getView().findViewById(R.id.btn_female).performClick();
        check(null, R.id.sw_notifications, false);
        // Frequency index 2 is stored as 2 and later shown as Every week.
        choose(R.id.tv_frequency, 2);
        check(null, R.id.cb_friend, true);
        choose(R.id.tv_share_mode, 2);
        check(null, R.id.cb_preview, true);
        assertEquals(1, prefs.getSelectedGender());
        assertFalse(prefs.isNotificationsEnabled());
        assertEquals(2, prefs.getNotificationFrequency());
        assertTrue(prefs.isDailyFriend());
        assertTrue(prefs.getShareMode() == 2 && prefs.isShowPreview());

        // Another keyboard is made current so that the keyboard entry opens the activation screen.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime");
        assertEquals(ActivateKeyboardActivity.class.getName(), started(null, R.id.tv_keyboard).getComponent().getClassName());
        assertTrue(started(null, R.id.tv_mbti).getBooleanExtra(MyersBriggsActivity.IS_PREVIEW_MODE, false));
        assertEquals(QuestionsActivity.class.getName(), started(null, R.id.tv_questions).getComponent().getClassName());
        assertEquals(AppConfiguration.getWebsiteUrl(), started(null, R.id.tv_website).getDataString());

        // A new screen must show the stored gender, frequency and daily-friend values.
        activity = start(SettingsActivity.class, null);
        assertEquals("Gender: Female", text(R.id.tv_gender));
        assertEquals("Notification frequency: Every week", text(R.id.tv_frequency));
        assertTrue(((CompoundButton) view(null, R.id.cb_friend)).isChecked());
    }

    @Test
    public void developerModeAfterSevenTaps() throws Exception {
        // Six taps on the version must not be enough; the seventh turns developer mode on and
        // opens the developer dialog.
        for (int i = 0; i < 6; i++) {
            view(null, R.id.tv_version).performClick();
        }
        assertFalse(AppConfiguration.isTestMode());
        view(null, R.id.tv_version).performClick();
        idle();
        assertTrue(AppConfiguration.isTestMode());
        assertEquals("Developer mode on", ShadowToast.getTextOfLatestToast());
        View dialog = dialog(activity, "DeveloperModeDialog").getView();
        TextView bot = (TextView) view(dialog, R.id.et_botname);
        assertEquals(botName, bot.getText().toString());
        // The one bot name entered here becomes both the survey and the onboarding bot name when
        // saved.
        bot.setText("billyshotbot");
        ((TextView) view(dialog, R.id.et_fragment_name)).setText("intro");
        check(dialog, R.id.cb_force_show_adverts, true);
        check(dialog, R.id.cb_load_fragment, true);
        // The third variation button is stored as variation id 4.
        check(dialog, R.id.rb_variation3, true);
        view(dialog, R.id.btn_save).performClick();
        assertEquals("billyshotbot", AppConfiguration.getSurveyBotName());
        assertEquals("billyshotbot", AppConfiguration.getOnboardingBotName());
        assertEquals("intro", AppConfiguration.getTestFragmentName());
        assertTrue(AppConfiguration.isRestartMainActivity());
        assertTrue(prefs.isForceShowAdverts() && prefs.isLoadTestFragment());
        assertEquals(4, prefs.getVariationId());

        ((TextView) view(dialog, R.id.et_notification_delay)).setText("5");
        // A 5-minute delay puts the alarm 300000 ms after now, and up to 10 s of slack is allowed
        // for elapsed time.
        long now = System.currentTimeMillis();
        view(dialog, R.id.btn_notification).performClick();
        long at = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(at >= now + 300000 && at < now + 310000);
        // The toast is reset so the wait only succeeds on the toast that Reset shows.
        ShadowToast.reset();
        view(dialog, R.id.btn_reset).performClick();
        waitUntil(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        // A mail app handling send, send-multiple and mailto intents is installed so that Send
        // logs has a handler and opens a chooser.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "message/rfc822");
        send.addAction(Intent.ACTION_SEND_MULTIPLE);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        for (IntentFilter filter : new IntentFilter[]{send, sendTo}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
        }
        install("com.example.mail", send, sendTo);
        assertEquals(Intent.ACTION_CHOOSER, started(dialog, R.id.btn_send_logs).getAction());
        view(dialog, R.id.btn_ok).performClick();
        idle();
        // OK dismisses the developer dialog, which is gone after an idle pass.
        assertNull(dialog(activity, "DeveloperModeDialog"));
    }
}
