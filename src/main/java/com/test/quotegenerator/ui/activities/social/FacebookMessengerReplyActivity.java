/*
 * Shows sticker menu items as tabbed pages when launched with a pick action, and otherwise sends
 * the user on to the stickers main screen. onCreate binds the layout and toolbar, then checks the
 * intent action. On ACTION_PICK it subscribes to the sticker menu items from DataManager and hands
 * them to setUpViewPager. setUpViewPager builds the adapter, links the tabs to the pager and
 * reports each newly selected page's intention id to analytics.
 */
package com.test.quotegenerator.ui.activities.social;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityFacebookMessengerReplyBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.adapters.ReplyPagerAdapter;
import com.test.quotegenerator.utils.listeners.OnPageSelectedListener;

import java.util.List;

public class FacebookMessengerReplyActivity extends BaseActivity {

    ActivityFacebookMessengerReplyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_facebook_messenger_reply);
        binding.setViewModel(this);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Any other action, including a missing one, starts StickersMainActivity and finishes this
        // activity, so the pager is never built in that case.
        if (!Intent.ACTION_PICK.equals(getIntent().getAction())) {
            startActivity(new Intent(this, StickersMainActivity.class));
            finish();
        } else {
            // The adapter gets null as the selected intention; only the loaded items shape the
            // pages.
            DataManager.requestStickersMenuItems().subscribe(items -> setUpViewPager(null, items));
        }
    }

    private void setUpViewPager(Intention selectedIntention, List<MoodMenuItem> items) {
        ReplyPagerAdapter replyPagerAdapter = new ReplyPagerAdapter(this, selectedIntention, items);

        binding.vpItems.setAdapter(replyPagerAdapter);
        binding.tabs.setupWithViewPager(binding.vpItems);
        // Only later page changes reach this listener, so the page shown first sends no intention
        // id to analytics.
        binding.vpItems.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                AnalyticsHelper.setSelectedIntentionId(replyPagerAdapter.getIntentionId(position));
            }
        });
    }
}
