/*
 * Replaces the inherited user grid with a three-column grid of the pictures the loaded users
 * chose, each URL shown once in first-seen order. Tapping one opens TextsRecommendationActivity
 * with the URL as "image_url" and no "intention_id", so that screen loads the image's popular
 * texts.
 */
package com.test.quotegenerator.ui.activities.mbti;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.ui.activities.recommendation.TextsRecommendationActivity;
import com.test.quotegenerator.ui.adapters.images.ImagesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures the sticker pals of one MBTI type chose; a picture leads to texts for it.
 */
public class ImagesActivity extends UsersActivity {

    @Override
    protected void showUsers(List<UserProfile> users) {
        List<String> images = new ArrayList<>();
        for (UserProfile user : users) {
            for (String url : user.getGamePictures()) {
                // contains keeps only the first occurrence, so a picture chosen by two users
                // appears once.
                if (!images.contains(url)) images.add(url);
            }
        }
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerMenuItems.setAdapter(new ImagesAdapter(this, images, (imageUrl, unused) ->
                startActivity(new Intent(this, TextsRecommendationActivity.class).putExtra("image_url", imageUrl))));
    }
}
