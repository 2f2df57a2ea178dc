package com.test.quotegenerator.ui.activities.stickersgame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StickersGameActivityTest extends AppTest {

    @Test
    public void rightGuessesWinAndLeadBackToMainMenu() throws Exception {
        StickersGameActivity activity = start();
        Dialog dialog = play(activity, true);
        assertEquals(activity.getString(R.string.you_win_title), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_back_to_main_menu).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickersMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void wrongGuessesLoseAndUnpickingFreesAGuess() throws Exception {
        StickersGameActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycler_images);
        View first = row(grid, 0);
        first.performClick();
        first.performClick();
        Dialog dialog = play(activity, false);
        assertEquals(activity.getString(R.string.you_lost), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_continue).performClick();
        assertTrue(activity.isFinishing());
    }

    private static StickersGameActivity start() {
        StickersGameActivity activity = Robolectric.buildActivity(StickersGameActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_images);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(((TextView) activity.findViewById(R.id.tv_question)).getText().toString().startsWith("Which 3 stickers did "));
        return activity;
    }

    /** Picks the pal's three pictures, or three others. */
    private static Dialog play(StickersGameActivity activity, boolean right) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recycler_images);
        Set<?> palPictures = (Set<?>) field(activity, "palPictures");
        List<?> images = (List<?>) field(grid.getAdapter(), "images");
        for (int i = 0; i < images.size(); i++) {
            if (palPictures.contains(images.get(i)) == right) {
                assertNull(activity.getSupportFragmentManager().findFragmentByTag("GameEndDialog"));
                row(grid, i).performClick();
            }
        }
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GameEndDialog") != null);
        return ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GameEndDialog")).getDialog();
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
