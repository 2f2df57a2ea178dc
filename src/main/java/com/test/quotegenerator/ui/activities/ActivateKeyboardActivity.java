/*
 * Walks the user through the two steps needed to use the app's keyboard: enabling it in the system
 * input-method settings, then choosing it in the system picker. Button states are refreshed in
 * onResume from KeyboardManager, so they update when the user returns from the settings screen. A
 * broadcast receiver lives as long as the activity and closes the screen once the keyboard becomes
 * the active input method. On the first visit an onboarding screen is opened on top.
 */
package com.test.quotegenerator.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityActivateKeyboardBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.keyboard.KeyboardManager;

public class ActivateKeyboardActivity extends BaseActivity {

    private ActivityActivateKeyboardBinding binding;
    private InputMethodChangeReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activate_keyboard);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The settings screen gives no result back; the new state is only picked up in onResume
        // when the user returns.
        binding.btnEnableKeyboard.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            AnalyticsHelper.sendEvent("KeyboardEnabled");
        });

        binding.btnSwitchKeyboard.setOnClickListener(v -> {
            InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imeManager.showInputMethodPicker();
            AnalyticsHelper.sendEvent("KeyboardActivated");
        });


        // Registered here and unregistered in onDestroy, so it keeps listening while the activity
        // is paused, for example while the picker dialog covers it.
        receiver = new InputMethodChangeReceiver();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.INPUT_METHOD_CHANGED");
        registerReceiver(receiver, intentFilter);


        if (PrefManager.instance().isFirstTimeAction("KeyboardActivation")) {
            startActivity(new Intent(this, KeyboardOnboardingActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enable is offered only while the keyboard is not enabled, and switch only once it is
        // enabled but not yet active, so the buttons follow the steps in order. Example: enabled
        // but not active gives enable off, switch on.
        binding.btnEnableKeyboard.setEnabled(!KeyboardManager.INSTANCE.checkKeyboardEnabled(this));
        binding.btnSwitchKeyboard.setEnabled(!KeyboardManager.INSTANCE.checkKeyboardActivated(this) && KeyboardManager.INSTANCE.checkKeyboardEnabled(this));
    }


    public class InputMethodChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.INPUT_METHOD_CHANGED")) {
                // The broadcast fires on any input method change, so this check confirms the app's
                // keyboard is now active before closing; switching to another keyboard leaves the
                // screen open.
                if (KeyboardManager.INSTANCE.checkKeyboardActivated(ActivateKeyboardActivity.this)) {
                    Toast.makeText(ActivateKeyboardActivity.this, R.string.keyboard_activated, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }
}
