/*
 * Drives Utils.shareSticker on a Robolectric activity and checks which dialog or activity each
 * share leads to. share calls it, then shown runs the main looper, takes the newest fragment as
 * the dialog, records its tag and dismisses it or clicks one of its buttons. sentTo waits for a
 * started intent and reads its package. Within a test the assertions must run in order, because
 * tapping a button stores a share mode in PrefManager that the next share reads.
 */
package com.test.quotegenerator.utils;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.TranslationActivity;
import com.test.quotegenerator.ui.dialog.ShareSettingsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UtilsTest extends AppTest {
    /**
     * Field initialisers run for each test instance, so every test gets a fresh activity and the
     * quote 'T05' with content 'Hi'.
     */
    private final AppCompatActivity activity = start(AppCompatActivity.class, null);
    private final Quote quote = new Gson().fromJson("{textId: 'T05', content: 'Hi'}", Quote.class);

    /** Shares, then taps the button of the dialog shown (dismisses it for 0); gives the dialog's tag. */
    private String share(Quote quote, int button) {
        Utils.shareSticker(activity, activity.getString(R.string.api_base_url) + "pictures/icons/icon-red.png", quote);
        return shown(button);
    }

    private String shown(int button) {
        idle();
        List<Fragment> dialogs = activity.getSupportFragmentManager().getFragments();
        // A null tag tells the caller that the share showed no dialog.
        if (dialogs.isEmpty()) {
            return null;
        }
        // The last fragment is taken to be the dialog just shown; the cast fails if some other
        // fragment is on top.
        DialogFragment dialog = (DialogFragment) dialogs.get(dialogs.size() - 1);
        String tag = dialog.getTag();
        if (button == 0) {
            dialog.dismiss();
        } else {
            dialog.getView().findViewById(button).performClick();
        }
        // Idling again lets the click or dismissal take effect, such as starting an activity,
        // before the caller checks the result.
        idle();
        return tag;
    }

    private String sentTo() {
        // The intent may be started after the looper has gone idle, so this waits for it; next()
        // then takes it off the queue.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next().getPackage();
    }

    @Test
    public void shareStickerFollowsShareModeAndPreview() {
        assertEquals("SendChooserDialog", share(quote, 0));
        // With Messenger integration on, the settings dialog is shown first. Tapping other apps
        // stores mode 2 and then opens the chooser, and later shares go straight to the chooser.
        setConfig("facebookMessengerIntegration", true);
        assertEquals("ShareSettingsDialog", share(quote, R.id.btn_use_other_apps));
        assertEquals(2, PrefManager.instance().getShareMode());
        assertEquals("SendChooserDialog", shown(0));
        assertEquals("SendChooserDialog", share(quote, 0));

        // With the preview on, a null quote still opens the chooser, while a real quote opens
        // TranslationActivity with no dialog and passes the quote as the "quote" extra.
        PrefManager.instance().setShowPreview(true);
        assertEquals("SendChooserDialog", share(null, 0));
        assertNull(share(quote, 0));
        assertEquals(TranslationActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("Hi", ((Quote) next().getParcelableExtra("quote")).getContent());

        // Back at mode 0 the settings dialog returns; the Messenger button stores mode 1 and
        // targets com.facebook.orca. The next share then skips the dialog and sends there
        // directly.
        PrefManager.instance().setShareMode(0);
        assertEquals("ShareSettingsDialog", share(quote, R.id.btn_use_messenger));
        assertEquals(1, PrefManager.instance().getShareMode());
        assertEquals("com.facebook.orca", sentTo());
        assertNull(share(quote, 0));
        assertEquals("com.facebook.orca", sentTo());
    }

    @Test
    public void recreatedShareSettingsKeepTheirPictureAndText() {
        PrefManager.instance().setShowPreview(true);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        String url = activity.getString(R.string.api_base_url) + "pictures/icons/icon-red.png";
        ShareSettingsDialog.show(host.get(), url, quote);
        idle();
        host.recreate();
        ((DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("ShareSettingsDialog"))
                .getView().findViewById(R.id.btn_use_other_apps).performClick();
        Intent preview = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("Hi", ((Quote) preview.getParcelableExtra("quote")).getContent());
        assertEquals(url, preview.getStringExtra("image_url"));
    }
}
