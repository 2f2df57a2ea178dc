package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.pick.PickTextActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.dialog.GifPreviewDialog;
import com.test.quotegenerator.ui.dialog.SendGifDialog;
import com.test.quotegenerator.utils.PostCardRenderer;
import com.test.quotegenerator.utils.gif.GifCodecTest;
import com.test.quotegenerator.utils.gif.GifDecoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifScreensTest extends AppTest {

    /** FileProvider caches its roots statically, and each test has other external-files folders. */
    @Before
    public void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void gifCategoryListPreviewAndSend() {
        StickersMainActivity main = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_items);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5);
        pager.setCurrentItem(pageIndex(pager, main.getString(R.string.gifs)));
        RecyclerView categories = visibleList(pager);
        tap(categories, 0, R.id.container);

        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("gifs/love", listIntent.getStringExtra("image_path"));
        GifsListActivity list = Robolectric.buildActivity(GifsListActivity.class, listIntent).setup().get();
        RecyclerView gifs = list.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> gifs.getAdapter() != null);
        assertEquals(3, gifs.getAdapter().getItemCount());
        tap(gifs, 0, R.id.iv_image);
        // media host unreachable here: the download fails and no preview opens
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());

        GifPreviewActivity.openGifPreview(list, serverGif(), "love-hearts");
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        GifPreviewActivity preview = Robolectric.buildActivity(GifPreviewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView button = preview.findViewById(R.id.btn_add_text);
        assertEquals(preview.getString(R.string.send), button.getText().toString());

        install("com.whatsapp");
        for (int row : new int[]{0, 1}) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag(SendGifDialog.class.getSimpleName());
            LinearLayout rows = dialog.getView().findViewById(R.id.container);
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(row).findViewById(R.id.container).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(PostCardRenderer.getShareGifUri(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(PostCardRenderer.getShareGifUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void composerBuildsGifAndAddsText() throws Exception {
        Intent images = new Intent(RuntimeEnvironment.getApplication(), StickersImagesActivity.class)
                .putExtra(StickersImagesActivity.IMAGE_PATH, "themes/cute").putExtra(StickersImagesActivity.TITLE, "Cute");
        StickersImagesActivity sticker = Robolectric.buildActivity(StickersImagesActivity.class, images).setup().get();
        sticker.findViewById(R.id.btn_gif_search).performClick();
        Intent search = shadowOf(sticker).getNextStartedActivity();
        assertEquals(GifsListActivity.class.getName(), search.getComponent().getClassName());
        GifsListActivity found = Robolectric.buildActivity(GifsListActivity.class, search).setup().get();
        assertEquals(2, list(found).getAdapter().getItemCount());
        sticker.findViewById(R.id.btn_gif_preview).performClick();

        GifComposerActivity composer = Robolectric.buildActivity(GifComposerActivity.class, shadowOf(sticker).getNextStartedActivity()).setup().get();
        RecyclerView pictures = composer.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> pictures.getAdapter() != null);
        View create = composer.findViewById(R.id.btn_create);
        tap(pictures, 1, 0);
        assertFalse(create.isEnabled());
        tap(pictures, 0, 0);
        create.performClick();
        waitUntil(() -> shadowOf(composer).peekNextStartedActivity() != null);
        Intent previewIntent = shadowOf(composer).getNextStartedActivity();
        assertNull(previewIntent.getStringExtra("gif_id"));
        assertEquals(2, frames().getFrameCount());

        GifPreviewActivity preview = Robolectric.buildActivity(GifPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.btn_add_text).performClick();
        PickIntentionActivity intentions = Robolectric.buildActivity(PickIntentionActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        tap(list(intentions), 0, 0);
        PickTextActivity texts = Robolectric.buildActivity(PickTextActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        tap(list(texts), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts.isFinishing());
        GifCodecTest.await(() -> frames().getFrameCount() == 4);
        ImageView shown = preview.findViewById(R.id.iv_gif_preview);
        waitUntil(() -> shown.getDrawable() != null);
    }

    static GifDecoder frames() {
        GifDecoder decoder = new GifDecoder();
        try (FileInputStream in = new FileInputStream(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "test.gif"))) {
            decoder.read(in, 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return decoder;
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void animatedGifExampleOpensPreviewDialog() {
        StickersMainActivity main = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_items);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5);
        pager.setCurrentItem(pageIndex(pager, main.getString(R.string.animated_gif)));
        RecyclerView examples = visibleList(pager);
        assertEquals(3, examples.getAdapter().getItemCount());
        tap(examples, 0, R.id.iv_gif);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(GifPreviewDialog.class.getSimpleName()) != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(GifPreviewDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) dialog.getView().findViewById(R.id.iv_gif_image)).getDrawable());
        dialog.getView().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(GifPreviewDialog.class.getSimpleName()));
    }

    static String serverGif() {
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "pictures/intro/pink-yellow.gif";
    }

    static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
    }

    static int pageIndex(ViewPager pager, String title) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) return i;
        }
        throw new AssertionError(title);
    }

    static RecyclerView visibleList(ViewPager pager) {
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(() -> {
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            found[0] = page == null ? null : page.findViewById(R.id.recycler_menu_items);
            return found[0] != null && found[0].getAdapter() != null;
        });
        return found[0];
    }

    static void tap(RecyclerView list, int position, int id) {
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }
}
