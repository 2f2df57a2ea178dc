package com.test.quotegenerator.ui.activities;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.mbti.MyersBriggsActivity;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;
import com.test.quotegenerator.utils.LocaleManager;
import com.test.quotegenerator.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    private final Locale locale = Locale.getDefault();
    private final String botName = AppConfiguration.getSurveyBotName();
    private final String onboardingBotName = AppConfiguration.getOnboardingBotName();
    private final String fragmentName = AppConfiguration.getTestFragmentName();

    @After
    public void restore() throws Exception {
        Locale.setDefault(locale);
        AppConfiguration.setSurveyBotName(botName);
        AppConfiguration.setOnboardingBotName(onboardingBotName);
        AppConfiguration.setTestFragmentName(fragmentName);
        AppConfiguration.isRestartMainActivity();
        Field testMode = AppConfiguration.class.getDeclaredField("sIsTestMode");
        testMode.setAccessible(true);
        testMode.set(null, false);
    }

    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void choose(SettingsActivity activity, int id, int which) {
        activity.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void settingsAreStoredAndReadBack() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime");
        PrefManager prefs = PrefManager.instance();
        activity.findViewById(R.id.tv_gender).performClick();
        ShadowLooper.idleMainLooper();
        Fragment gender = activity.getSupportFragmentManager().findFragmentByTag("GenderChooseDialog");
        gender.getView().findViewById(R.id.btn_female).performClick();
        ((CompoundButton) activity.findViewById(R.id.sw_notifications)).setChecked(false);
        choose(activity, R.id.tv_frequency, 2);
        ((CheckBox) activity.findViewById(R.id.cb_friend)).setChecked(true);
        choose(activity, R.id.tv_share_mode, 2);
        ((CheckBox) activity.findViewById(R.id.cb_preview)).setChecked(true);
        assertEquals(1, prefs.getSelectedGender());
        assertFalse(prefs.isNotificationsEnabled());
        assertEquals(2, prefs.getNotificationFrequency());
        assertTrue(prefs.isDailyFriend());

        Utils.shareSticker(activity, "http://x/a.png", new Quote());
        assertEquals(TranslationActivity.class.getName(), started().getComponent().getClassName());
        activity.findViewById(R.id.tv_mbti).performClick();
        assertTrue(started().getBooleanExtra(MyersBriggsActivity.IS_PICK_MODE, false));
        activity.findViewById(R.id.tv_questions).performClick();
        assertEquals(QuestionsActivity.class.getName(), started().getComponent().getClassName());
        activity.findViewById(R.id.tv_website).performClick();
        assertEquals(AppConfiguration.getWebsiteUrl(), started().getDataString());
        activity.findViewById(R.id.tv_keyboard).performClick();
        assertEquals(ActivateKeyboardActivity.class.getName(), started().getComponent().getClassName());

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Gender: Female", text(again, R.id.tv_gender));
        assertEquals("Notification frequency: Every week", text(again, R.id.tv_frequency));
        assertEquals("Share with: Other apps", text(again, R.id.tv_share_mode));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_friend)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_notifications)).isChecked());
    }

    @Test
    public void languageIsStoredAndRestartsMainScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        choose(activity, R.id.tv_language, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, LocaleManager.getSelectedLanguage(activity));
        assertEquals("es", Locale.getDefault().getLanguage());
        assertTrue(AppConfiguration.isRestartMainActivity());
    }

    @Test
    public void developerModeAfterSevenTaps() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.tv_version).performClick();
        }
        assertFalse(AppConfiguration.isTestMode());
        activity.findViewById(R.id.tv_version).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppConfiguration.isTestMode());
        assertEquals("Developer mode on", ShadowToast.getTextOfLatestToast());
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("DeveloperModeDialog").getView();
        assertEquals(botName, ((EditText) dialog.findViewById(R.id.et_botname)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_botname)).setText("billyshotbot");
        ((EditText) dialog.findViewById(R.id.et_fragment_name)).setText("intro");
        ((CheckBox) dialog.findViewById(R.id.cb_force_show_adverts)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cb_load_fragment)).setChecked(true);
        ((CompoundButton) dialog.findViewById(R.id.rb_variation3)).setChecked(true);
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("billyshotbot", AppConfiguration.getSurveyBotName());
        assertEquals("billyshotbot", AppConfiguration.getOnboardingBotName());
        assertEquals("intro", AppConfiguration.getTestFragmentName());
        assertTrue(AppConfiguration.isRestartMainActivity());
        PrefManager prefs = PrefManager.instance();
        assertTrue(prefs.isForceShowAdverts() && prefs.isLoadTestFragment());
        assertEquals(4, prefs.getVariationId());

        ((EditText) dialog.findViewById(R.id.et_notification_delay)).setText("5");
        long now = System.currentTimeMillis();
        dialog.findViewById(R.id.btn_notification).performClick();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        long at = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        assertTrue(at >= now + 300000 && at < now + 310000);

        ShadowToast.reset();
        dialog.findViewById(R.id.btn_reset).performClick();
        waitUntil(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        dialog.findViewById(R.id.btn_send_logs).performClick();
        assertNull(started());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(mail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "message/rfc822");
        send.addAction(Intent.ACTION_SEND_MULTIPLE);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        for (IntentFilter filter : new IntentFilter[]{send, sendTo}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(mail, filter);
        }
        dialog.findViewById(R.id.btn_send_logs).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        dialog.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("DeveloperModeDialog") == null);
    }
}
