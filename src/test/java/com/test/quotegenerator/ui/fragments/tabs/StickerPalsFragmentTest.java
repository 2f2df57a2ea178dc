/*
 * Tests the sticker pals tab: its list, the filter screen round trip, opening a pal's profile, and
 * which query parameters each pals request carries for gender, country and one-off filters.
 * palsTab() turns on test mode and opens the pals tab of a freshly started main activity. The
 * second test replaces the API client's messaging service with a recording proxy and restores it
 * in finally. resetStatics empties the shared static filter map after each test, so one test's
 * entries cannot reach the next.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.util.ReflectionHelpers;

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
    public void resetStatics() {
        AppConfiguration.getStickerPalsFilters().clear();
    }

    @Test
    public void palsTabReloadsWithTheFilters() {
        PrefManager.instance().increaseCountShared();
        PrefManager.instance().increaseCountShared();
        StickerPalsFragment pals = palsTab();
        View tab = pals.getView();
        RecyclerView list = tab.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null);
        // the fill-profile row, then the four single pals seen within 48 hours
        assertEquals(5, list.getAdapter().getItemCount());

        tab.findViewById(R.id.btn_filter).performClick();
        // The filter button's intent is caught and used to start the filter screen by hand, since
        // Robolectric does not launch it.
        Intent request = next(StickerPalsFilterActivity.class);
        Activity filter = start(StickerPalsFilterActivity.class, request);
        ((CheckBox) filter.findViewById(R.id.cb_woman)).setChecked(true);
        ViewGroup questions = filter.findViewById(R.id.container_questions);
        // the last question, "morning person": yes
        ((Spinner) questions.getChildAt(questions.getChildCount() - 1).findViewById(R.id.spinner_answers)).setSelection(1);
        filter.findViewById(R.id.btn_apply).performClick();
        // Apply does not deliver a result to the fragment by itself, so RESULT_OK is fed back on
        // the original request to make the tab reload.
        shadowOf(pals.getActivity()).receiveResult(request, Activity.RESULT_OK, null);
        // With the woman and morning-person filters, the list shrinks to two items: the
        // fill-profile row and one pal.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The filters travel through the static map only for one load. The map is empty again
        // afterwards.
        assertTrue(AppConfiguration.getStickerPalsFilters().isEmpty());

        // Row 1 is the first pal. Tapping it opens the profile unlock screen keyed by that pal's
        // device id.
        View alice = row(list, 1);
        assertEquals("Alice", ((TextView) alice.findViewById(R.id.tv_name)).getText().toString());
        alice.performClick();
        Intent unlock = next(UnlockUserProfileActivity.class);
        assertEquals("dev-alice", unlock.getStringExtra("device_id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void genderCountryAndOneOffParameters() {
        StickerPalsFragment tab = palsTab();
        List<Map<String, String>> asked = new ArrayList<>();
        MessagingService real = ApiClient.getInstance().getMessagingService();
        // The proxy copies each call's second argument, the query map, into asked before
        // forwarding to the real service. The copy keeps recorded values from changing if the map
        // is reused.
        ReflectionHelpers.setField(ApiClient.getInstance(), "messagingService", Proxy.newProxyInstance(getClass().getClassLoader(),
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
                // onActivityResult with zero codes just triggers a reload, so the last recorded
                // map belongs to that request.
                tab.onActivityResult(0, 0, null);
                Map<String, String> last = asked.get(asked.size() - 1);
                assertEquals(c[4], last.get("gender"));
                // country is sent only while the country filter is on, taken from the stored user
                // country.
                assertEquals((Boolean) c[3] ? "France" : null, last.get("country"));
                assertEquals("true", last.get("ppSingle"));
            }
            // Once a relationship is selected, ppSingle is no longer sent, and an entry put in the
            // static map goes out as a query parameter.
            prefs.setSelectedRelationship(1);
            AppConfiguration.getStickerPalsFilters().put("max", "5");
            tab.onActivityResult(0, 0, null);
            assertEquals("5", asked.get(asked.size() - 1).get("max"));
            assertEquals(null, asked.get(asked.size() - 1).get("ppSingle"));
            // The static map is emptied after that load, so the "max" entry applies to one request
            // only.
            waitUntil(() -> AppConfiguration.getStickerPalsFilters().isEmpty());
        } finally {
            ReflectionHelpers.setField(ApiClient.getInstance(), "messagingService", real);
        }
    }

    private static StickerPalsFragment palsTab() {
        setConfig("sIsTestMode", true);
        return (StickerPalsFragment) tab(start(StickersMainActivity.class, null), StickersMainPagerAdapter.STICKER_PALS_TAB);
    }
}
