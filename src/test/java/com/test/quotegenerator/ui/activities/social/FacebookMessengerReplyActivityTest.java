package com.test.quotegenerator.ui.activities.social;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookMessengerReplyActivityTest extends AppTest {

    @Test
    public void pickLaunchShowsIntentionTabs() {
        Intent pick = new Intent(Intent.ACTION_PICK).setClass(RuntimeEnvironment.getApplication(), FacebookMessengerReplyActivity.class);
        FacebookMessengerReplyActivity activity = Robolectric.buildActivity(FacebookMessengerReplyActivity.class, pick).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.vp_items);
        waitUntil(() -> tabs.getTabCount() > 0);
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        assertEquals(pager.getAdapter().getPageTitle(0), tabs.getTabAt(0).getText());
    }

    @Test
    public void otherLaunchGoesToMainScreen() {
        FacebookMessengerReplyActivity activity = Robolectric.buildActivity(FacebookMessengerReplyActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(StickersMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
