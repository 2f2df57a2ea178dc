/*
 * Lets ViewPager listeners implement only onPageSelected, because the scroll callbacks are left
 * empty and that one stays abstract.
 */
package com.test.quotegenerator.utils.listeners;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageSelectedListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
