/*
 * Holds a toolbar, a ViewPager and a TabLayout for a tabbed screen, each found by id in the root
 * view. The owning activity must set up the pager and the tabs itself.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.stickers.StickersMostPopularActivity;

public class ActivityStickersMostPopularBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ViewPager vpItems;
    public final TabLayout tabs;

    protected ActivityStickersMostPopularBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        vpItems = root.findViewById(R.id.vp_items);
        tabs = root.findViewById(R.id.tabs);
    }

    /**
     * The activity is neither stored nor used, so calling this leaves every view as it was.
     */
    public void setViewModel(StickersMostPopularActivity viewModel) {
        // the layout binds none of its members
    }
}
