package com.test.quotegenerator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.keyboard.KeyboardInputMethodService;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.fragments.KeyboardOnboardingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KeyboardActivationTest extends AppTest {
    private static final String OURS = "com.galderen.stickerbliss/" + KeyboardInputMethodService.class.getName();

    private static void currentKeyboard(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    @Test
    public void activationScreenEnablesSwitchesAndCloses() {
        currentKeyboard("com.android.inputmethod.latin/.LatinIME");
        StickersMainActivity main = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        main.findViewById(R.id.btn_setup_keyboard).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivateKeyboardActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ActivateKeyboardActivity> controller = Robolectric.buildActivity(ActivateKeyboardActivity.class, intent).setup();
        ActivateKeyboardActivity screen = controller.get();
        assertEquals(KeyboardOnboardingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.findViewById(R.id.btn_enable_keyboard).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_switch_keyboard).isEnabled());
        screen.findViewById(R.id.btn_enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.galderen.stickerbliss", KeyboardInputMethodService.class.getName(), "Stickers", null)));
        controller.pause().resume();
        assertFalse(screen.findViewById(R.id.btn_enable_keyboard).isEnabled());
        assertTrue(screen.findViewById(R.id.btn_switch_keyboard).isEnabled());
        screen.findViewById(R.id.btn_switch_keyboard).performClick();

        screen.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        currentKeyboard(OURS);
        screen.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.keyboard_activated), ShadowToast.getTextOfLatestToast());
        controller.destroy();

        ActivateKeyboardActivity again = Robolectric.buildActivity(ActivateKeyboardActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        main.findViewById(R.id.btn_setup_keyboard).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tutorialTurnsThreePagesThenCloses() {
        KeyboardOnboardingActivity tutorial = Robolectric.buildActivity(KeyboardOnboardingActivity.class).setup().get();
        KeyboardOnboardingFragment fragment = (KeyboardOnboardingFragment) tutorial.getFragmentManager().findFragmentById(R.id.container);
        assertEquals(0, fragment.getViewPager().getCurrentItem());
        tutorial.findViewById(R.id.btn_next).performClick();
        tutorial.findViewById(R.id.btn_next).performClick();
        assertEquals(2, fragment.getViewPager().getCurrentItem());
        assertFalse(tutorial.isFinishing());
        tutorial.findViewById(R.id.btn_next).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
