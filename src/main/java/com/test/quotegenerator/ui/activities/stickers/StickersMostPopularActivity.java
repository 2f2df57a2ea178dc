/*
 * Shows a screen of most-popular stickers: the toolbar gets an up arrow, a pager takes its pages
 * from StickersMostPopularPagerAdapter, and the tabs mirror that pager.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityStickersMostPopularBinding;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.adapters.images.StickersMostPopularPagerAdapter;

public class StickersMostPopularActivity extends BaseActivity {

    ActivityStickersMostPopularBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stickers_most_popular);
        binding.setViewModel(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter uses the fragment manager to host its pages, and the tab titles come from
        // it.
        binding.vpItems.setAdapter(new StickersMostPopularPagerAdapter(getSupportFragmentManager(), this));
        binding.tabs.setupWithViewPager(binding.vpItems);
    }
}
