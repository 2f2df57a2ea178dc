/*
 * Tests keyboard activation and the keyboard tutorial. The current input method is faked by
 * writing the secure default-input-method setting and broadcasting a change. Enabled input methods
 * are faked through the InputMethodManager shadow, and lifecycle pauses make the activation screen
 * reread them. The tests check which buttons are enabled, which intents are queued, when the
 * screen closes, and that nothing opens once the app's keyboard is current.
 */
package com.test.quotegenerator.ui.activities;

import android.content.Context;
import android.content.Intent;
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
    /**
     * Id of some other keyboard, used to make the app's own keyboard not current.
     */
    private static final String OTHER = "com.android.inputmethod.latin/.LatinIME";

    private static void currentKeyboard(String id) {
        Context context = RuntimeEnvironment.getApplication();
        // The setting is written first so that receivers reading it after the broadcast see the
        // new value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
        context.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        idle();
    }

    @Test
    public void activationScreenEnablesSwitchesAndCloses() {
        currentKeyboard(OTHER);
        StickersMainActivity main = start(StickersMainActivity.class, null);
        main.findViewById(R.id.btn_setup_keyboard).performClick();
        // A controller is kept so pause and resume can later make the screen refresh its button
        // state.
        ActivityController<ActivateKeyboardActivity> controller = Robolectric.buildActivity(ActivateKeyboardActivity.class, next()).setup();
        ActivateKeyboardActivity screen = controller.get();
        // Opening the activation screen also queues the keyboard tutorial.
        assertEquals(KeyboardOnboardingActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.findViewById(R.id.btn_enable_keyboard).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_switch_keyboard).isEnabled());
        screen.findViewById(R.id.btn_enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next().getAction());

        // Marks the app's keyboard service as the only enabled input method.
        shadowOf(screen.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(screen.getPackageName(), KeyboardInputMethodService.class.getName(), "Stickers", null)));
        // On resume, Enable turns off and Switch turns on, since the keyboard is now enabled.
        controller.pause().resume();
        assertFalse(screen.findViewById(R.id.btn_enable_keyboard).isEnabled());
        assertTrue(screen.findViewById(R.id.btn_switch_keyboard).isEnabled());
        screen.findViewById(R.id.btn_switch_keyboard).performClick();
        // Switching to another keyboard must leave the screen open; only the app's own id, set
        // next, finishes it with a toast.
        currentKeyboard(OTHER);
        assertFalse(screen.isFinishing());
        currentKeyboard(screen.getPackageName() + "/" + KeyboardInputMethodService.class.getName());
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.keyboard_activated), ShadowToast.getTextOfLatestToast());

        // Once the app's keyboard is current, neither starting the screen nor tapping the setup
        // button queues any intent.
        start(ActivateKeyboardActivity.class, null);
        assertNull(next());
        main.findViewById(R.id.btn_setup_keyboard).performClick();
        assertNull(next());
    }

    @Test
    public void tutorialTurnsThreePagesThenCloses() {
        KeyboardOnboardingActivity tutorial = start(KeyboardOnboardingActivity.class, null);
        KeyboardOnboardingFragment fragment = (KeyboardOnboardingFragment) tutorial.getFragmentManager().findFragmentById(R.id.container);
        // Each of pages 0, 1 and 2 is checked before its Next click, so the third click is the one
        // that finishes the tutorial.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, fragment.getViewPager().getCurrentItem());
            assertFalse(tutorial.isFinishing());
            tutorial.findViewById(R.id.btn_next).performClick();
        }
        assertTrue(tutorial.isFinishing());
    }
}
