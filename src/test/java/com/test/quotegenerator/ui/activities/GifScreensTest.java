/*
 * Tests the GIF flows: browsing a GIF category and sending a preview to a chooser and to a direct
 * package, composing a GIF from theme images and adding text frames, and opening an animated
 * example in a dialog. The preview and composer are checked through test.gif in the app's external
 * files directory, whose frame count frames() reads back. Screens started by clicks are taken up
 * with open, and fragments and dialogs are found by tag with tab and dialog.
 */
package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.pick.PickTextActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.PostCardRenderer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

/**
 * Native graphics mode gives real bitmap drawing, which the thumbnails and the frame counts read
 * back from test.gif depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifScreensTest extends AppTest {

    @Test
    public void gifCategoryListPreviewAndSend() {
        StickersMainActivity main = start(StickersMainActivity.class, null);
        // Clicking the first Gifs category must launch the GIF list, which open then picks up.
        row(list(tab(main, "Gifs").getView()), 0).findViewById(R.id.container).performClick();
        GifsListActivity list = open(GifsListActivity.class);
        View first = row(list(list), 0);
        assertEquals(3, list(list).getAdapter().getItemCount());
        ImageView thumbnail = first.findViewById(R.id.iv_image);
        // Thumbnails load asynchronously, so the click waits until a drawable is set.
        runUntil(() -> thumbnail.getDrawable() != null);
        thumbnail.performClick();
        GifPreviewActivity preview = open(GifPreviewActivity.class);
        assertEquals("love-hearts", preview.getIntent().getStringExtra("gif_id"));
        // The previewed GIF is expected to be written out with three frames.
        assertEquals(3, frames());
        TextView send = preview.findViewById(R.id.btn_add_text);
        assertEquals(preview.getString(R.string.send), send.getText().toString());
        // Installing this package makes it a target in the send dialog, which is expected to offer
        // two rows.
        install("com.whatsapp");
        // Row 0 is used on the first pass and row 1 on the second, each time after reopening the
        // dialog from Send, so two intents are queued.
        for (int row = 0; row < 2; row++) {
            send.performClick();
            idle();
            ViewGroup rows = dialog(preview, "SendGifDialog").getView().findViewById(R.id.container);
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(row).findViewById(R.id.container).performClick();
        }
        // The first choice queues a chooser whose wrapped intent streams the shared GIF uri.
        Intent chooser = next();
        assertEquals(PostCardRenderer.getShareGifUri(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // The second choice targets the installed package directly with the same uri.
        Intent share = next();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(PostCardRenderer.getShareGifUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void composerBuildsGifAndAddsText() {
        StickersImagesActivity images = start(StickersImagesActivity.class, new Intent()
                .putExtra(StickersImagesActivity.IMAGE_PATH, "themes/cute").putExtra(StickersImagesActivity.TITLE, "Cute"));
        images.findViewById(R.id.btn_gif_search).performClick();
        RecyclerView gifs = list(open(GifsListActivity.class));
        row(gifs, 0);
        // GIF search from the cute theme lists two items, while the category list above lists
        // three.
        assertEquals(2, gifs.getAdapter().getItemCount());
        images.findViewById(R.id.btn_gif_preview).performClick();

        GifComposerActivity composer = open(GifComposerActivity.class);
        View create = composer.findViewById(R.id.btn_create);
        // Selecting only row 1 must leave Create disabled; Create is used only after row 0 is also
        // selected.
        row(list(composer), 1).performClick();
        assertFalse(create.isEnabled());
        row(list(composer), 0).performClick();
        create.performClick();
        GifPreviewActivity preview = open(GifPreviewActivity.class);
        // The composed GIF has one frame for each of the two selected rows.
        assertEquals(2, frames());

        preview.findViewById(R.id.btn_add_text).performClick();
        row(list(open(PickIntentionActivity.class)), 0).performClick();
        PickTextActivity texts = open(PickTextActivity.class);
        row(list(texts), 0).performClick();
        // The text picker closes itself after a delay, hence the idle time before checking
        // isFinishing.
        idleFor(1000);
        assertTrue(texts.isFinishing());
        // Adding text is expected to append two more frames to the two composed ones, giving 4.
        waitUntil(() -> frames() == 2 + 2);
        ImageView shown = preview.findViewById(R.id.iv_gif_preview);
        waitUntil(() -> shown.getDrawable() != null);
    }

    @Test
    public void animatedGifExampleOpensPreviewDialog() {
        // The AnimatedGif tab is checked only after the configuration is loaded.
        configLoaded();
        StickersMainActivity main = start(StickersMainActivity.class, null);
        RecyclerView examples = list(tab(main, "AnimatedGif").getView());
        View first = row(examples, 0);
        assertEquals(3, examples.getAdapter().getItemCount());
        first.findViewById(R.id.iv_gif).performClick();
        waitUntil(() -> dialog(main, "GifPreviewDialog") != null);
        View view = dialog(main, "GifPreviewDialog").getView();
        assertNotNull(((ImageView) view.findViewById(R.id.iv_gif_image)).getDrawable());
        view.findViewById(R.id.btn_close).performClick();
        idle();
        // After Close and an idle pass, the dialog fragment is gone from its tag.
        assertNull(dialog(main, "GifPreviewDialog"));
    }

    /**
     * Accepts either a View or an Activity; any other argument fails the cast.
     */
    private static RecyclerView list(Object screen) {
        return screen instanceof View ? ((View) screen).findViewById(R.id.recycler_menu_items)
                : ((Activity) screen).findViewById(R.id.recycler_menu_items);
    }

    /**
     * Reads test.gif back so tests can count the frames the preview or composer wrote.
     */
    private static int frames() {
        return readGif(new File(getApplication().getExternalFilesDir(null), "test.gif")).getFrameCount();
    }
}
