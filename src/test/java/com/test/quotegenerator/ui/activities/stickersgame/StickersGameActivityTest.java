/*
 * Plays the stickers guessing game through its grid of six pictures and checks both endings.
 * play() reads, by reflection, the activity's set of the pal's pictures and the adapter's image
 * list, taps either the three matching pictures or the three others, and waits for the end dialog.
 * The test then checks that the win dialog's back-to-menu button starts the main screen with the
 * task cleared, and that the lost dialog's continue button finishes the game.
 */
package com.test.quotegenerator.ui.activities.stickersgame;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StickersGameActivityTest extends AppTest {

    @Test
    public void rightGuessesWinWrongOnesLose() {
        StickersGameActivity won = start(StickersGameActivity.class, null);
        Dialog dialog = play(won, true);
        assertEquals("You win!", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_back_to_main_menu).performClick();
        Intent main = next();
        assertEquals(StickersMainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the finished game is not left in the back stack under the
        // main menu.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        StickersGameActivity lost = start(StickersGameActivity.class, null);
        dialog = play(lost, false);
        assertEquals("You lost!", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_continue).performClick();
        assertTrue(lost.isFinishing());
    }

    /** Among the six pictures, taps the pal's three, or the three others, after picking and unpicking the first. */
    private static Dialog play(StickersGameActivity activity, boolean right) {
        RecyclerView grid = activity.findViewById(R.id.recycler_images);
        // The first picture is picked and then unpicked, so a deselected picture must not count
        // toward the three guesses.
        row(grid, 0).performClick();
        row(grid, 0).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.tv_question)).getText().toString().startsWith("Which 3 stickers did "));
        Set<?> palPictures = ReflectionHelpers.getField(activity, "palPictures");
        List<?> images = ReflectionHelpers.getField(grid.getAdapter(), "images");
        // Six pictures, of which the pal's set supplies three, so exactly three taps follow in
        // either run.
        assertEquals(6, images.size());
        for (int i = 0; i < images.size(); i++) {
            // A picture is tapped when its membership in the pal's set equals the wanted outcome.
            // Before each tap the test checks that no end dialog exists, so the game must not end
            // before the third pick.
            if (palPictures.contains(images.get(i)) == right) {
                assertNull(dialog(activity, "GameEndDialog"));
                row(grid, i).performClick();
            }
        }
        waitUntil(() -> dialog(activity, "GameEndDialog") != null);
        return dialog(activity, "GameEndDialog").getDialog();
    }
}
