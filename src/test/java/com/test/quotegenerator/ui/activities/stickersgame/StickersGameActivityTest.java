package com.test.quotegenerator.ui.activities.stickersgame;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StickersGameActivityTest extends AppTest {

    @Test
    public void rightGuessesWinWrongOnesLose() throws Exception {
        StickersGameActivity won = Robolectric.buildActivity(StickersGameActivity.class).setup().get();
        Dialog dialog = play(won, true);
        assertEquals("You win!", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_back_to_main_menu).performClick();
        Intent main = shadowOf(won).getNextStartedActivity();
        assertEquals(StickersMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        StickersGameActivity lost = Robolectric.buildActivity(StickersGameActivity.class).setup().get();
        dialog = play(lost, false);
        assertEquals("You lost!", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_continue).performClick();
        assertTrue(lost.isFinishing());
    }

    /** Among the six pictures, taps the pal's three, or the three others, after picking and unpicking the first. */
    private static Dialog play(StickersGameActivity activity, boolean right) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recycler_images);
        waitUntil(() -> grid.getAdapter() != null);
        assertTrue(((TextView) activity.findViewById(R.id.tv_question)).getText().toString().startsWith("Which 3 stickers did "));
        Set<?> palPictures = (Set<?>) get(activity, "palPictures");
        List<?> images = (List<?>) get(grid.getAdapter(), "images");
        assertEquals(6, images.size());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.getChildAt(0).performClick();
        grid.getChildAt(0).performClick();
        for (int i = 0; i < images.size(); i++) {
            if (palPictures.contains(images.get(i)) == right) {
                assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("GameEndDialog"));
                grid.getChildAt(i).performClick();
            }
        }
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GameEndDialog") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GameEndDialog")).getDialog();
    }

    private static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
