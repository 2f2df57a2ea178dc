/*
 * Tests the send chooser dialog: which share rows it lists for a quote, or for no quote, depending
 * on installed apps and test mode, and what the rows do when tapped. show() opens the dialog for a
 * fixed icon image under the API base URL and returns the row titles in order. It also keeps the
 * dialog's row container in the rows field, which tap() then uses to click the row with a given
 * title. Actions are checked through started intents, the content resolver, the wallpaper shadow,
 * toasts and the messaging service.
 */
package com.test.quotegenerator.ui.dialog;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.io.model.texts.Quote;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendChooserDialogTest extends AppTest {
    /**
     * Each test gets its own plain host activity and the same short quote, created with the test
     * instance.
     */
    private final AppCompatActivity activity = start(AppCompatActivity.class, null);
    private final Quote quote = new Gson().fromJson("{textId: 'T05', content: 'Hi'}", Quote.class);
    private LinearLayout rows;

    private List<String> show(Quote quote) {
        SendChooserDialog.show(activity, activity.getString(R.string.api_base_url) + "pictures/icons/icon-red.png", quote, false);
        idle();
        // rows holds the latest dialog's rows, so it is valid only after the most recent show()
        // call.
        rows = dialog(activity, "SendChooserDialog").getView().findViewById(R.id.container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.promotion_title)).getText().toString());
        }
        return titles;
    }

    private void tap(Quote quote, String row) {
        // indexOf gives -1 for an absent title, and getChildAt(-1) returns null, so a missing row
        // fails with an exception instead of clicking a wrong row.
        int i = show(quote).indexOf(row);
        rows.getChildAt(i).findViewById(R.id.container).performClick();
        idle();
    }

    @Test
    public void rowsFollowContentAndInstalledApps() {
        assertEquals(asList("Email", "Text message", "Share as postcard", "Share image and text separately", "Remind me later"),
                show(quote));
        // The three installed packages add rows, but in normal mode only two of them produce a
        // row. Postcard variants appear alongside plain ones.
        install("com.whatsapp");
        install("com.twitter.android");
        install("com.snapchat.android");
        assertEquals(asList("Email", "Text message", "Share as postcard", "Share image and text separately", "WhatsApp",
                "WhatsApp (postcard)", "Twitter", "Remind me later"), show(quote));
        // The text is 141 copies of 'a'. At that length the Twitter row is dropped, so that row
        // needs text of at most 140 characters.
        assertFalse(show(new Gson().fromJson("{content: '" + new String(new char[141]).replace('\0', 'a') + "'}", Quote.class)).contains("Twitter"));
        // In test mode with no quote, the text-message and separate-share rows go, and wallpaper,
        // send-to-myself and save-image rows appear.
        AppConfiguration.enableTestMode();
        assertEquals(asList("Email", "Share as postcard", "WhatsApp", "WhatsApp (postcard)", "Snapchat", "Twitter",
                "Set as wallpaper", "Remind me later", "Send to myself", "Save image"), show(null));
    }

    @Test
    public void rowsRunTheirActions() throws Exception {
        tap(quote, "Share as postcard");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The postcard share starts a chooser that wraps the send intent, and the image travels as
        // that inner intent's EXTRA_STREAM content URI.
        Uri file = next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galderen.stickerbliss.fileprovider", file.getAuthority());
        // Decoding the shared file proves it is an image, more than 850 pixels tall.
        assertTrue(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(file)).getHeight() > 850);

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The stream is registered for the first media-store image URI, so the saved bytes land in
        // the ByteArrayOutputStream and can be counted.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved);
        tap(null, "Save image");
        waitUntil(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.size() > 0);

        tap(null, "Set as wallpaper");
        // button1 is the dialog's positive button, and the wallpaper row asks for confirmation
        // before it sets the image.
        press(android.R.id.button1);
        waitUntil(() -> shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        tap(quote, "Remind me later");
        // Setting a reminder takes two confirmations before its toast appears.
        press(android.R.id.button1);
        press(android.R.id.button1);
        assertEquals("Reminder set", ShadowToast.getTextOfLatestToast());

        AppConfiguration.enableTestMode();
        // A known device id makes the message go to an inbox the test can read back through the
        // messaging service.
        setConfig("deviceId", "share-self");
        tap(quote, "Send to myself");
        // The progress dialog closing marks the end of the send, so the fetch below sees the new
        // message.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        List<SendMessage> sent = ApiClient.getInstance().getMessagingService().getMessages(null, "share-self").execute().body();
        // The newest message, which is last in the list, must carry the quote's text id.
        assertEquals("T05", sent.get(sent.size() - 1).getMessage().getTextId());
    }
}
