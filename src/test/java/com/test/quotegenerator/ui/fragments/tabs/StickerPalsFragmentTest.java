package com.test.quotegenerator.ui.fragments.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.io.services.MessagingService;
import com.test.quotegenerator.ui.activities.pick.PickImageActivity;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.social.ProfileActivity;
import com.test.quotegenerator.ui.activities.social.SendMessagePreviewActivity;
import com.test.quotegenerator.ui.activities.stickers.StickerPalsFilterActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.UnlockUserProfileActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;
import com.test.quotegenerator.utils.PostCardRenderer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StickerPalsFragmentTest extends AppTest {

    @After
    public void resetStatics() throws Exception {
        setStatic(AppConfiguration.class, "sIsTestMode", false);
        AppConfiguration.getStickerPalsFilters().clear();
    }

    @Test
    public void palsTabReloadsWithTheFilters() throws Exception {
        setStatic(AppConfiguration.class, "sIsTestMode", true);
        PrefManager.instance().increaseCountShared();
        PrefManager.instance().increaseCountShared();
        StickersMainActivity main = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        StickerPalsFragment tab = palsTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null);
        // the fill-profile row, then the four single pals seen within 48 hours
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.container_pals).getVisibility());

        tab.getView().findViewById(R.id.btn_filter).performClick();
        Intent request = next(StickerPalsFilterActivity.class);
        Activity filter = Robolectric.buildActivity(StickerPalsFilterActivity.class, request).setup().get();
        ((CheckBox) filter.findViewById(R.id.cb_woman)).setChecked(true);
        ViewGroup questions = filter.findViewById(R.id.container_questions);
        ((Spinner) questions.getChildAt(questions.getChildCount() - 1).findViewById(R.id.spinner_answers)).setSelection(1);
        filter.findViewById(R.id.btn_apply).performClick();
        assertTrue(filter.isFinishing());
        assertTrue(PrefManager.instance().isFilterWoman());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(AppConfiguration.getStickerPalsFilters().isEmpty());

        View alice = row(list, 1);
        assertEquals("Alice", ((TextView) alice.findViewById(R.id.tv_name)).getText().toString());
        alice.performClick();
        Intent unlock = next(UnlockUserProfileActivity.class);
        assertEquals("100001", unlock.getStringExtra(ProfileActivity.USER_ID));
        assertEquals("dev-alice", unlock.getStringExtra(ProfileActivity.DEVICE_ID));
    }

    @Test
    public void palLeadsToProfileAndMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockUserProfileActivity.class)
                .putExtra(ProfileActivity.USER_ID, "100006").putExtra(ProfileActivity.DEVICE_ID, "dev-farid");
        Activity unlock = Robolectric.buildActivity(UnlockUserProfileActivity.class, intent).setup().get();
        waitUntil(() -> "Farid".contentEquals(((TextView) unlock.findViewById(R.id.tv_user_name)).getText()));

        unlock.findViewById(R.id.btn_profile).performClick();
        Activity profile = open(ProfileActivity.class);
        TextView description = profile.findViewById(R.id.tv_description);
        waitUntil(() -> description.getText().length() > 0);
        assertEquals("I think of you every moment.", description.getText().toString());
        assertEquals(3, ((ViewGroup) profile.findViewById(R.id.container_questions)).getChildCount());

        int sent = messagesTo("100006").size();
        unlock.findViewById(R.id.btn_send_message).performClick();
        Activity intentions = open(PickIntentionActivity.class);
        row(waitForList(intentions), 0).performClick();
        Activity images = open(PickImageActivity.class);
        row(waitForList(images), 0).findViewById(R.id.iv_image).performClick();
        Activity preview = open(SendMessagePreviewActivity.class);
        waitUntil(() -> "Farid".contentEquals(((TextView) preview.findViewById(R.id.tv_user_name)).getText()));
        waitUntil(() -> PostCardRenderer.getShareFileName() != null && new File(preview.getExternalFilesDir(null), PostCardRenderer.getShareFileName()).length() > 0);
        preview.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> messagesTo("100006").size() == sent + 1);
        SendMessage.Message message = messagesTo("100006").get(sent).getMessage();
        assertTrue(message.getImageName().endsWith(".png"));
        assertFalse(message.getTextId().isEmpty());
    }

    /** The request parameters for the saved gender, country and relationship filters and the one-off filters. */
    @Test
    public void genderAndCountryParameters() throws Exception {
        setStatic(AppConfiguration.class, "sIsTestMode", true);
        StickersMainActivity main = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        StickerPalsFragment tab = palsTab(main);
        List<Map<String, String>> asked = new ArrayList<>();
        MessagingService real = ApiClient.getInstance().getMessagingService();
        setField(ApiClient.getInstance(), "messagingService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MessagingService.class}, (proxy, method, args) -> {
                    asked.add(new HashMap<>((Map<String, String>) args[1]));
                    return method.invoke(real, args);
                }));
        try {
            PrefManager prefs = PrefManager.instance();
            prefs.setUserCountry("France");
            // selected gender, man filter, woman filter, country filter -> gender parameter
            Object[][] cases = {
                    {0, false, false, false, "both"}, {0, false, true, false, "opposite"}, {0, true, false, true, "same"},
                    {0, true, true, true, "both"}, {1, false, true, false, "same"}, {1, true, false, false, "opposite"}};
            for (Object[] c : cases) {
                prefs.setSelectedGender((Integer) c[0]);
                prefs.setFilterMan((Boolean) c[1]);
                prefs.setFilterWoman((Boolean) c[2]);
                prefs.setFilterCountry((Boolean) c[3]);
                tab.onActivityResult(0, 0, null);
                Map<String, String> last = asked.get(asked.size() - 1);
                assertEquals(c[4], last.get("gender"));
                assertEquals((Boolean) c[3] ? "France" : null, last.get("country"));
                assertEquals("true", last.get("ppSingle"));
            }
            prefs.setSelectedRelationship(1);
            AppConfiguration.getStickerPalsFilters().put("max", "5");
            tab.onActivityResult(0, 0, null);
            Map<String, String> last = asked.get(asked.size() - 1);
            assertEquals("5", last.get("max"));
            assertFalse(last.containsKey("ppSingle"));
            waitUntil(() -> AppConfiguration.getStickerPalsFilters().isEmpty());
        } finally {
            setField(ApiClient.getInstance(), "messagingService", real);
        }
    }

    private static StickerPalsFragment palsTab(StickersMainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_items);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5);
        StickersMainPagerAdapter adapter = (StickersMainPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (StickersMainPagerAdapter.STICKER_PALS_TAB.equals(adapter.getTabName(i))) main.selectTab(i);
        }
        List<StickerPalsFragment> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof StickerPalsFragment && f.getView() != null) found.add((StickerPalsFragment) f);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static List<SendMessage> messagesTo(String facebookId) {
        try {
            return ApiClient.getInstance().getMessagingService().getMessages(facebookId, null).execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static RecyclerView waitForList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next started activity of the type, skipping others. */
    static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
