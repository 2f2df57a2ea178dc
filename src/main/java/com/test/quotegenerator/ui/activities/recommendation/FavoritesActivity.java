/*
 * Hosts FavoritesFragment in R.id.container with a listener that opens TextsRecommendationActivity
 * for the tapped image. It passes the image URL and the analytics context, which the
 * recommendation screen adds to its TextSelected event.
 */
package com.test.quotegenerator.ui.activities.recommendation;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityFavoritesBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.fragments.tabs.FavoritesFragment;

/**
 * The user's favourite images; a pick opens its text recommendations.
 */
public class FavoritesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFavoritesBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.content_favorites);

        // Replaced on every creation: a restored fragment would have lost its listener.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, FavoritesFragment.newInstance((imageUrl, unused) -> {
            // Only the URL is forwarded; the listener's second argument is ignored.
            Intent intent = new Intent(this, TextsRecommendationActivity.class);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("context", AnalyticsHelper.getImageTextContext());
            startActivity(intent);
        })).commit();
    }
}
