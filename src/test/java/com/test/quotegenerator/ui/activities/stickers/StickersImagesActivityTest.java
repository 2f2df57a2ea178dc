package com.test.quotegenerator.ui.activities.stickers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

public class StickersImagesActivityTest extends AppTest {

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static Intent tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        list(activity).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View row = label == null ? list(activity).getChildAt(0).findViewById(R.id.iv_image) : (View) found.get(0).getParent();
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryOpensItsPicturesOrItsWebPage() {
        StickersMainActivity main = buildActivity(StickersMainActivity.class).setup().get();
        Intent pictures = tap(main, "I love you");
        assertEquals(1, PrefManager.instance().getCounter("ChooseIntention_A47C10"));
        Intent texts = tap(buildActivity(StickersImagesActivity.class, pictures).setup().get(), null);
        assertEquals("A47C10", texts.getStringExtra("intention_id"));
        assertEquals("intentions/love", texts.getStringExtra("image_path"));

        assertNull(tap(main, "More on the web"));
        ComponentName browser = new ComponentName("org.example.browser", "Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, filter);
        assertEquals("https://example.com/", tap(main, "More on the web").getDataString());
    }

    @Test
    public void gridChoiceIsRememberedAndTheFreeVersionGetsAdRows() {
        Intent icons = new Intent().putExtra(StickersImagesActivity.IMAGE_PATH, "icons");
        StickersImagesActivity activity = buildActivity(StickersImagesActivity.class, icons).setup().get();
        RecyclerView list = list(activity);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(6));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        activity.findViewById(R.id.btn_3x3).performClick();
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(6));
        assertEquals(3, ((GridLayoutManager) list(buildActivity(StickersImagesActivity.class, icons).setup().get()).getLayoutManager()).getSpanCount());
        PrefManager.instance().unlockFullVersion();
        assertEquals(10, list(buildActivity(StickersImagesActivity.class, icons).setup().get()).getAdapter().getItemCount());
    }

    @Test
    public void mostPopularPicturesOpenTextsOfTheirTabIntention() {
        assertEquals("016E91", tap(buildActivity(StickersMostPopularActivity.class).setup().get(), null).getStringExtra("intention_id"));
    }
}
