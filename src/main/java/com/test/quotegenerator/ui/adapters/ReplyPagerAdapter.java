/*
 * Builds an ordered list of intentions once, in the constructor, and gives each a
 * PickImageFragment tab titled with the intention's label that shows the intention's pictures. The
 * selected intention comes first, and each item carrying an intention follows in the given order
 * unless its id equals the selected one's. When a picture is picked in a tab, the handler opens
 * TextsRecommendationActivity with the image URL and path, that tab's intention id and the current
 * image-text analytics context.
 */
package com.test.quotegenerator.ui.adapters;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.recommendation.TextsRecommendationActivity;
import com.test.quotegenerator.ui.fragments.tabs.PickImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture tab per intention: the selected one first, then the intentions among the given
 * categories (the screen's loaded list, without locked bonus items). A picked image opens its text
 * recommendations.
 */
public class ReplyPagerAdapter extends FragmentPagerAdapter {
    private final AppCompatActivity activity;
    private final List<Intention> intentions = new ArrayList<>();

    public ReplyPagerAdapter(AppCompatActivity activity, Intention selectedIntention, List<MoodMenuItem> items) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        // With no selection, the tabs are just the items' intentions in order.
        if (selectedIntention != null) {
            intentions.add(selectedIntention);
        }
        for (MoodMenuItem item : items) {
            // Items without an intention are skipped, and an item whose id matches the selected
            // intention's id is left out so it gets no second tab. For example, selected X and
            // items X, Y and an item Z without an intention give tabs X, Y.
            if (item.getIntention() != null && (selectedIntention == null
                    || !item.getId().equals(selectedIntention.getIntentionId()))) {
                intentions.add(item.getIntention());
            }
        }
    }

    public String getIntentionId(int position) {
        return intentions.get(position).getIntentionId();
    }

    @Override
    public Fragment getItem(int position) {
        // The handler captures this position and reads the intention id through it when a picture
        // is picked.
        return PickImageFragment.newInstance(intentions.get(position).getImagePath(), (imageUrl, imagePath) -> {
            Intent intent = new Intent(activity, TextsRecommendationActivity.class);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("image_path", imagePath);
            intent.putExtra("intention_id", getIntentionId(position));
            // The analytics context is read when the picture is picked, not when the tab is
            // created.
            intent.putExtra("context", AnalyticsHelper.getImageTextContext());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getCount() {
        return intentions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return intentions.get(position).getLabel();
    }
}
