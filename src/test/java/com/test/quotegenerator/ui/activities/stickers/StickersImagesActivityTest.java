/*
 * Tests sticker picture lists. A category on the main screen opens its pictures, or a browser view
 * for the web entry, and a picture opens the texts screen with its intention and path. The grid
 * size choice is stored and reused, and the free version mixes ad rows into the list.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StickersImagesActivityTest extends AppTest {

    /**
     * Reads row 0 before returning, so callers get a list whose first row exists.
     */
    private static RecyclerView list(StickersImagesActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        row(list, 0);
        return list;
    }

    /** Taps the list's row showing the label, or the first picture for null; gives the activity then started. */
    private static Intent tap(RecyclerView list, String label) {
        View first = row(list, 0);
        if (label == null) first.findViewById(R.id.iv_image).performClick();
        else click(list, label);
        return next();
    }

    @Test
    public void categoryOpensItsPicturesOrItsWebPage() {
        RecyclerView categories = start(StickersMainActivity.class, null).findViewById(R.id.recycler_menu_items);
        Intent pictures = tap(categories, "I love you");
        // Choosing a category increments a preferences counter keyed by its id.
        assertEquals(1, PrefManager.instance().getCounter("ChooseIntention_A47C10"));
        Intent texts = tap(list(start(StickersImagesActivity.class, pictures)), null);
        assertEquals("A47C10", texts.getStringExtra("intention_id"));
        assertEquals("intentions/love", texts.getStringExtra("image_path"));

        // While no browser is installed, the web entry starts nothing and tap returns null; once a
        // package handling https VIEW intents is registered, the same tap starts a view intent for
        // the page.
        assertNull(tap(categories, "More on the web"));
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        install("org.example.browser", browser);
        assertEquals("https://example.com/", tap(categories, "More on the web").getDataString());
    }

    @Test
    public void gridChoiceIsRememberedAndTheFreeVersionGetsAdRows() {
        Intent icons = new Intent().putExtra(StickersImagesActivity.IMAGE_PATH, "icons");
        StickersImagesActivity activity = start(StickersImagesActivity.class, icons);
        RecyclerView list = list(activity);
        // In the free version the list has 11 items, with a row of view type 1 at position 6;
        // after the full version is unlocked, the same path gives 10, one fewer.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(6));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Switching to 3x3 gives the row at position 6 the full span of 3, and a freshly started
        // activity opens with 3 columns, which shows the choice is stored.
        activity.findViewById(R.id.btn_3x3).performClick();
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(6));
        assertEquals(3, ((GridLayoutManager) list(start(StickersImagesActivity.class, icons)).getLayoutManager()).getSpanCount());
        PrefManager.instance().unlockFullVersion();
        assertEquals(10, list(start(StickersImagesActivity.class, icons)).getAdapter().getItemCount());
    }

    @Test
    public void mostPopularPicturesOpenTextsOfTheirTabIntention() {
        RecyclerView pictures = start(StickersMostPopularActivity.class, null).findViewById(R.id.recycler_menu_items);
        // The first most popular picture opens the texts for its tab's intention.
        assertEquals("016E91", tap(pictures, null).getStringExtra("intention_id"));
    }
}
