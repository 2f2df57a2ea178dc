/*
 * Shows and edits the user's settings, and links to the personality, questions and website
 * screens. Each row is first filled from stored values, then given a listener that writes the new
 * value back. The list rows also rewrite their text through showValue, and they all use choose, a
 * single-choice dialog that closes before passing on the picked index. The language row works
 * through LocaleManager and Utils, while the other settings go through PrefManager. The version
 * row counts taps in versionTaps toward developer mode.
 */
package com.test.quotegenerator.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivitySettingsBinding;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.mbti.MyersBriggsActivity;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;
import com.test.quotegenerator.ui.dialog.DeveloperModeDialog;
import com.test.quotegenerator.ui.dialog.GenderChooseDialog;
import com.test.quotegenerator.utils.LocaleManager;
import com.test.quotegenerator.utils.Utils;

/**
 * The user settings the rest of the app reads. Seven taps on the version row turn on developer
 * mode; once on, a tap opens the developer dialog.
 */
public class SettingsActivity extends BaseActivity {

    private ActivitySettingsBinding binding;
    /**
     * Counts taps on the version row. It lives with this activity instance, so a recreate starts
     * it again at zero.
     */
    private int versionTaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.settings_title);

        PrefManager prefs = PrefManager.instance();

        String[] languages = getResources().getStringArray(R.array.settings_languages);
        int language = LocaleManager.getSelectedLanguage(this);
        // Stored indexes are used directly as array positions, so each must stay within its
        // resource array's length.
        showValue(binding.tvLanguage, R.string.settings_language, languages[language]);
        // The language captured at creation is the one checked in the dialog. A change stores the
        // new index, restarts the main activity and recreates this screen so its strings reload.
        binding.tvLanguage.setOnClickListener(v -> choose(R.string.settings_language, languages, language, (d, which) -> {
            Utils.setLanguage(this, which, true);
            AppConfiguration.restartMainActivity();
            recreate();
        }));

        String[] genders = getResources().getStringArray(R.array.settings_genders);
        // Only the row's visibility depends on the configuration: the row is still filled and
        // wired when hidden.
        binding.tvGender.setVisibility(AppConfiguration.isAskForUserGender() ? View.VISIBLE : View.GONE);
        showValue(binding.tvGender, R.string.settings_gender, genders[prefs.getSelectedGender()]);
        binding.tvGender.setOnClickListener(v -> GenderChooseDialog.show(getSupportFragmentManager(), gender -> {
            prefs.setSelectedGender(gender);
            showValue(binding.tvGender, R.string.settings_gender, genders[gender]);
        }));

        binding.swNotifications.setChecked(prefs.isNotificationsEnabled());
        binding.swNotifications.setOnCheckedChangeListener((b, checked) -> prefs.setNotificationsEnabled(checked));

        String[] frequencies = getResources().getStringArray(R.array.settings_frequencies);
        showValue(binding.tvFrequency, R.string.settings_frequency, frequencies[prefs.getNotificationFrequency()]);
        // The current frequency is read again on each tap, so the dialog checks the latest saved
        // value rather than the one at creation; the share mode row below does the same.
        binding.tvFrequency.setOnClickListener(v -> choose(R.string.settings_frequency, frequencies, prefs.getNotificationFrequency(), (d, which) -> {
            prefs.setNotificationFrequency(which);
            showValue(binding.tvFrequency, R.string.settings_frequency, frequencies[which]);
        }));

        binding.cbSweetheart.setChecked(prefs.isDailySweetheart());
        binding.cbSweetheart.setOnCheckedChangeListener((b, checked) -> prefs.setDailySweetheart(checked));
        binding.cbFriend.setChecked(prefs.isDailyFriend());
        binding.cbFriend.setOnCheckedChangeListener((b, checked) -> prefs.setDailyFriend(checked));
        binding.cbMother.setChecked(prefs.isDailyMother());
        binding.cbMother.setOnCheckedChangeListener((b, checked) -> prefs.setDailyMother(checked));
        binding.cbFacebookFriends.setChecked(prefs.isDailyFacebookFriend());
        binding.cbFacebookFriends.setOnCheckedChangeListener((b, checked) -> prefs.setDailyFacebookFriend(checked));

        String[] shareModes = getResources().getStringArray(R.array.settings_share_modes);
        showValue(binding.tvShareMode, R.string.settings_share_mode, shareModes[prefs.getShareMode()]);
        binding.tvShareMode.setOnClickListener(v -> choose(R.string.settings_share_mode, shareModes, prefs.getShareMode(), (d, which) -> {
            prefs.setShareMode(which);
            showValue(binding.tvShareMode, R.string.settings_share_mode, shareModes[which]);
        }));
        binding.cbPreview.setChecked(prefs.isShowPreview());
        binding.cbPreview.setOnCheckedChangeListener((b, checked) -> prefs.setShowPreview(checked));

        // The keyboard setup row appears only when the configuration allows the emoji option.
        binding.tvKeyboard.setVisibility(AppConfiguration.isShowEmojiOptionInSettings() ? View.VISIBLE : View.GONE);
        binding.tvKeyboard.setOnClickListener(v -> Utils.setupKeyboard(this));

        binding.tvMbti.setOnClickListener(v -> startActivity(new Intent(this, MyersBriggsActivity.class)
                .putExtra(MyersBriggsActivity.IS_PREVIEW_MODE, true)));
        binding.tvQuestions.setOnClickListener(v -> startActivity(new Intent(this, QuestionsActivity.class)));
        binding.tvWebsite.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfiguration.getWebsiteUrl()))));

        binding.tvVersion.setText(getString(R.string.settings_version, AppConfiguration.getAppVersionNumber()));
        // Outside test mode, the first six taps only count: ++versionTaps gives 1 to 6, and each
        // returns early. The seventh tap gives 7, enables test mode, shows the toast and falls
        // through to the dialog. Once test mode is on, every tap opens the dialog at once and the
        // counter is left alone.
        binding.tvVersion.setOnClickListener(v -> {
            if (!AppConfiguration.isTestMode()) {
                if (++versionTaps < 7) return;
                AppConfiguration.enableTestMode();
                Toast.makeText(this, R.string.developer_mode_on, Toast.LENGTH_SHORT).show();
            }
            DeveloperModeDialog.Companion.show(this);
        });
    }

    /**
     * Row text is the title string, then a colon and a space, then the value.
     */
    private void showValue(TextView view, int title, String value) {
        view.setText(getString(title) + ": " + value);
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener's work, such as recreate
     * for the language row, happens after the dialog is gone. checked is the index shown as
     * selected when the dialog opens.
     */
    private void choose(int title, String[] items, int checked, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onClick(dialog, which);
                })
                .show();
    }
}
