package com.test.quotegenerator.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HelpUsDialogTest extends AppTest {

    private static String startedData() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last.getDataString();
    }

    @Test
    public void starsPromotionsShareAndRate() {
        StickersMainActivity main = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        waitUntil(() -> AppConfiguration.getAppPromos(main).size() == 2);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_help_us, 0);
        ShadowLooper.idleMainLooper();
        View view = main.getSupportFragmentManager().findFragmentByTag("HelpUsDialog").getView();
        ViewGroup promotions = view.findViewById(R.id.promotion_container);
        assertEquals(View.VISIBLE, promotions.getVisibility());
        assertEquals(2, promotions.getChildCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_rate).getVisibility());

        view.findViewById(R.id.star4).performClick();
        assertEquals(4, PrefManager.instance().getAppRating());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view.findViewById(R.id.rating_section).getVisibility());
        view.findViewById(R.id.star1).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.btn_rate).getVisibility());
        view.findViewById(R.id.star5).performClick();
        ShadowLooper.idleMainLooper();
        View thanks = main.getSupportFragmentManager().findFragmentByTag("ThankYouRateUsDialog").getView();
        thanks.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), startedData());

        view.findViewById(R.id.btn_share_facebook).performClick();
        assertEquals("market://details?id=com.facebook.katana", startedData());
        promotions.getChildAt(1).performClick();
        assertNotNull(startedData());
    }
}
