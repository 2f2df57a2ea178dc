/*
 * A two-page FragmentPagerAdapter whose pages come from three parallel arrays indexed by page
 * position: the picture path, an intention id and a title string. Each page is a PickImageFragment
 * for its path. When an image is picked there, the callback starts TextsRecommendationActivity
 * with the image URL and path, that page's intention id and the current analytics image-text
 * context.
 */
package com.test.quotegenerator.ui.adapters.images;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.ui.activities.recommendation.TextsRecommendationActivity;
import com.test.quotegenerator.ui.fragments.tabs.PickImageFragment;

/**
 * The two featured picture sets of the main screen, one page each. A picked image opens its text
 * recommendations.
 */
public class StickersMostPopularPagerAdapter extends FragmentPagerAdapter {
    /**
     * PATHS, INTENTIONS and TITLES must keep the same length and order, since one position indexes
     * all three and getCount uses PATHS alone.
     */
    private static final String[] PATHS = {"specialoccasions/I-think-of-you", "themes/pairs"};
    /**
     * The second page has no intention id, so its extra is put as null.
     */
    private static final String[] INTENTIONS = {"016E91", null};
    private static final int[] TITLES = {R.string.intention_i_think_of_you, R.string.intention_pairs};

    private final Context context;

    public StickersMostPopularPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The captured position selects the intention later, when the image is picked.
        return PickImageFragment.newInstance(PATHS[position], (imageUrl, imagePath) -> {
            Intent intent = new Intent(context, TextsRecommendationActivity.class);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("image_path", imagePath);
            intent.putExtra("intention_id", INTENTIONS[position]);
            // The context is read at pick time, not when the page is created.
            intent.putExtra("context", AnalyticsHelper.getImageTextContext());
            context.startActivity(intent);
        });
    }

    @Override
    public int getCount() {
        return PATHS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
