package com.test.quotegenerator.ui.fragments.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.services.MessagingService;
import com.test.quotegenerator.ui.activities.stickers.StickerPalsFilterActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.UnlockUserProfileActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StickerPalsFragmentTest extends AppTest {

    @After
    public void resetStatics() throws Exception {
        AppConfiguration.getStickerPalsFilters().clear();
    }

    @Test
    public void palsTabReloadsWithTheFilters() throws Exception {
        PrefManager.instance().increaseCountShared();
        PrefManager.instance().increaseCountShared();
        StickersMainActivity main = start();
        View tab = palsTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null);
        // the fill-profile row, then the four single pals seen within 48 hours
        assertEquals(5, list.getAdapter().getItemCount());

        tab.findViewById(R.id.btn_filter).performClick();
        Intent request = next(StickerPalsFilterActivity.class);
        Activity filter = Robolectric.buildActivity(StickerPalsFilterActivity.class, request).setup().get();
        ((CheckBox) filter.findViewById(R.id.cb_woman)).setChecked(true);
        ViewGroup questions = filter.findViewById(R.id.container_questions);
        // the last question, "morning person": yes
        ((Spinner) questions.getChildAt(questions.getChildCount() - 1).findViewById(R.id.spinner_answers)).setSelection(1);
        filter.findViewById(R.id.btn_apply).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(AppConfiguration.getStickerPalsFilters().isEmpty());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View alice = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Alice", ((TextView) alice.findViewById(R.id.tv_name)).getText().toString());
        alice.performClick();
        Intent unlock = next(UnlockUserProfileActivity.class);
        assertEquals("dev-alice", unlock.getStringExtra("device_id"));
    }

    @Test
    public void genderCountryAndOneOffParameters() throws Exception {
        StickerPalsFragment tab = palsTab(start());
        List<Map<String, String>> asked = new ArrayList<>();
        MessagingService real = ApiClient.getInstance().getMessagingService();
        set(ApiClient.class, ApiClient.getInstance(), "messagingService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MessagingService.class}, (proxy, method, args) -> {
                    asked.add(new HashMap<>((Map<String, String>) args[1]));
                    return method.invoke(real, args);
                }));
        try {
            PrefManager prefs = PrefManager.instance();
            prefs.setUserCountry("France");
            // selected gender, man filter, woman filter, country filter -> gender
            Object[][] cases = {{0, false, false, false, "both"}, {0, false, true, false, "opposite"}, {0, true, false, true, "same"},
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
            assertEquals("5", asked.get(asked.size() - 1).get("max"));
            assertEquals(null, asked.get(asked.size() - 1).get("ppSingle"));
            waitUntil(() -> AppConfiguration.getStickerPalsFilters().isEmpty());
        } finally {
            set(ApiClient.class, ApiClient.getInstance(), "messagingService", real);
        }
    }

    private static StickersMainActivity start() throws Exception {
        set(AppConfiguration.class, null, "sIsTestMode", true);
        return Robolectric.buildActivity(StickersMainActivity.class).setup().get();
    }

    private static StickerPalsFragment palsTab(StickersMainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_items);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5);
        StickersMainPagerAdapter adapter = (StickersMainPagerAdapter) pager.getAdapter();
        int i = 0;
        while (!StickersMainPagerAdapter.STICKER_PALS_TAB.equals(adapter.getTabName(i))) i++;
        main.selectTab(i);
        StickerPalsFragment tab = (StickerPalsFragment) adapter.getItem(i);
        waitUntil(() -> tab.getView() != null);
        return tab;
    }

    private static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(type.getName()) && (found[0] = i) != null;
        });
        return found[0];
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
