/*
 * Tests the texts recommended for a picture. With an intention id the list holds that intention's
 * texts; without one, the picture's popular texts come first. A tapped text opens the send
 * chooser, and a shared picture shows up among the favorites. The likes label is fed by voting
 * counters posted straight to the server before the screen opens.
 */
package com.test.quotegenerator.ui.activities.recommendation;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.PictureSource;
import com.test.quotegenerator.io.model.VotingCounters;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;

public class TextsRecommendationActivityTest extends AppTest {
    /**
     * Base URL of the intention pictures on the test server; each test appends a folder and a file
     * name.
     */
    private final String pictures = getApplication().getString(R.string.api_base_url) + "pictures/intentions/";

    private static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position)).getText().toString();
    }

    private static TextsRecommendationActivity open(String image, String intentionId) {
        return start(TextsRecommendationActivity.class, new Intent(getApplication(), TextsRecommendationActivity.class)
                .putExtra("image_url", image).putExtra("intention_id", intentionId));
    }

    @Test
    public void intentionTextsShowWithLikesAndAPickIsShared() throws Exception {
        // Counters are named after the card file plus a like suffix; two yes votes and one no vote
        // are posted before the screen opens.
        String counter = "card-hugs-brown.png-like-";
        ApiClient.getInstance().votingService.vote(new VotingCounters(asList(counter + "yes", counter + "no")), null, null).execute();
        ApiClient.getInstance().votingService.vote(new VotingCounters(asList(counter + "yes")), null, null).execute();
        TextsRecommendationActivity activity = open(pictures + "hugs/hugs-brown.png", "F90A11");
        TextView likes = activity.findViewById(R.id.tv_likes);
        // Waits for the likes label to be filled, because the counts are fetched after the screen
        // starts.
        waitUntil(() -> likes.getText().length() > 0);
        assertEquals("66% liked this picture", likes.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        assertEquals("Sending you a big warm hug!", text(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        waitUntil(() -> dialog(activity, "SendChooserDialog") != null);
        // A second intention id on the same picture gives a list of two texts.
        RecyclerView questions = open(pictures + "hugs/hugs-brown.png", "6A52055181").findViewById(R.id.recycler_menu_items);
        row(questions, 1);
        assertEquals(2, questions.getAdapter().getItemCount());
    }

    @Test
    public void withoutIntentionTheImagesPopularTextsComeFirstThenPicks() {
        // With a null intention the list shows popular texts first and then picks, four rows in
        // total.
        RecyclerView list = open(pictures + "everyday/everyday-blue.png", null).findViewById(R.id.recycler_menu_items);
        assertEquals("Have a wonderful day!", text(list, 0));
        assertEquals("I wish you a very pleasant day.", text(list, 1));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void sharedImageIsAFavoriteThatOpensItsTexts() {
        // Sending a share event for the pink picture makes it appear as a favorite; tapping its
        // image starts the texts screen with that image URL.
        AnalyticsHelper.sendShareEvent("ShareIntent", null, pictures + "hugs/hugs-pink.png", PictureSource.SERVER, "TextInImage");
        RecyclerView list = start(FavoritesActivity.class, null).findViewById(R.id.recycler_menu_items);
        row(list, 0).findViewById(R.id.iv_image).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(pictures + "hugs/hugs-pink.png", next().getStringExtra("image_url"));
    }
}
