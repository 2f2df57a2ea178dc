package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.pick.PickTextActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.PostCardRenderer;
import com.test.quotegenerator.utils.gif.GifCodecTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifScreensTest extends AppTest {

    @Test
    public void gifCategoryListPreviewAndSend() {
        StickersMainActivity main = start(StickersMainActivity.class, null);
        tap(tab(main, R.string.gifs), 0, R.id.container);
        GifsListActivity list = start(GifsListActivity.class, next(main));
        assertEquals(3, list(list).getAdapter().getItemCount());
        tap(list(list), 0, R.id.iv_image);
        // The GIFs' media host can't be reached here: the download fails and no preview opens
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(list));

        GifPreviewActivity.openGifPreview(list, list.getString(R.string.api_base_url) + "pictures/intro/pink-yellow.gif", "love-hearts");
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        GifPreviewActivity preview = start(GifPreviewActivity.class, next(list));
        TextView send = preview.findViewById(R.id.btn_add_text);
        assertEquals(preview.getString(R.string.send), send.getText().toString());
        install("com.whatsapp");
        for (int row = 0; row < 2; row++) {
            send.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup rows = dialog(preview, "SendGifDialog").getView().findViewById(R.id.container);
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(row).findViewById(R.id.container).performClick();
        }
        Intent chooser = next(preview);
        assertEquals(PostCardRenderer.getShareGifUri(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        Intent share = next(preview);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(PostCardRenderer.getShareGifUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void composerBuildsGifAndAddsText() {
        StickersImagesActivity images = start(StickersImagesActivity.class, new Intent()
                .putExtra(StickersImagesActivity.IMAGE_PATH, "themes/cute").putExtra(StickersImagesActivity.TITLE, "Cute"));
        images.findViewById(R.id.btn_gif_search).performClick();
        assertEquals(2, list(start(GifsListActivity.class, next(images))).getAdapter().getItemCount());
        images.findViewById(R.id.btn_gif_preview).performClick();

        GifComposerActivity composer = start(GifComposerActivity.class, next(images));
        View create = composer.findViewById(R.id.btn_create);
        tap(list(composer), 1, 0);
        assertFalse(create.isEnabled());
        tap(list(composer), 0, 0);
        create.performClick();
        waitUntil(() -> shadowOf(composer).peekNextStartedActivity() != null);
        assertEquals(2, frames());

        GifPreviewActivity preview = start(GifPreviewActivity.class, next(composer));
        preview.findViewById(R.id.btn_add_text).performClick();
        tap(list(start(PickIntentionActivity.class, next(preview))), 0, 0);
        PickTextActivity texts = start(PickTextActivity.class, next(preview));
        tap(list(texts), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts.isFinishing());
        GifCodecTest.await(() -> frames() == 2 + 2);
        ImageView shown = preview.findViewById(R.id.iv_gif_preview);
        waitUntil(() -> shown.getDrawable() != null);
    }

    @Test
    public void animatedGifExampleOpensPreviewDialog() {
        // the examples are pictures of the server: wait for its picture base URL (the config load ends with the notifications)
        waitUntil(() -> PrefManager.instance().getNotifications() != null);
        StickersMainActivity main = start(StickersMainActivity.class, null);
        RecyclerView examples = tab(main, R.string.animated_gif);
        assertEquals(3, examples.getAdapter().getItemCount());
        tap(examples, 0, R.id.iv_gif);
        waitUntil(() -> dialog(main, "GifPreviewDialog") != null);
        View view = dialog(main, "GifPreviewDialog").getView();
        assertNotNull(((ImageView) view.findViewById(R.id.iv_gif_image)).getDrawable());
        view.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(main, "GifPreviewDialog"));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static DialogFragment dialog(BaseActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static int frames() {
        return GifCodecTest.read(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "test.gif")).getFrameCount();
    }

    static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Opens the main screen's tab of that title and returns its list. */
    static RecyclerView tab(StickersMainActivity main, int title) {
        ViewPager pager = main.findViewById(R.id.vp_items);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (main.getString(title).equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        View[] page = new View[1];
        waitUntil(() -> (page[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()) != null);
        return list(page[0]);
    }

    static RecyclerView list(Object screen) {
        RecyclerView list = screen instanceof View ? ((View) screen).findViewById(R.id.recycler_menu_items)
                : ((Activity) screen).findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    public static void tap(RecyclerView list, int position, int id) {
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        waitUntil(() -> {
            list.measure(size, size);
            list.layout(0, 0, 1080, 1080);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }
}
