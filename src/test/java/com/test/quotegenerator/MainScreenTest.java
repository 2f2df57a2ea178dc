package com.test.quotegenerator;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTest {

    @Test
    public void opensWithTabs() {
        StickersMainActivity activity = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.vp_items);
        waitUntil(() -> tabs.getTabCount() > 5);
        assertTrue(pager.getAdapter().getCount() > 5);
    }
}
