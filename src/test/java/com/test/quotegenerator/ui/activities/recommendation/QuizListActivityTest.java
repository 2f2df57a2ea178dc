/*
 * Opens the quiz list, taps the quiz in row 1, which shows its title, and answers it through the
 * choice dialog that appears. It then checks that DataManager records the quiz as passed, and that
 * row 1, bound again, shows the chosen answer and no longer reacts to taps.
 */
package com.test.quotegenerator.ui.activities.recommendation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.datamanagers.DataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuizListActivityTest extends AppTest {

    @Test
    public void answeringQuizMarksItPassedWithAnswer() {
        RecyclerView list = start(QuizListActivity.class, null).findViewById(R.id.recycler_menu_items);
        View quiz = bind(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Thank you", ((TextView) quiz.findViewById(R.id.tv_title)).getText().toString());
        quiz.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String answer = dialog.getListView().getAdapter().getItem(0).toString();
        // The item's text is read before the click so the answer shown on the row can be compared
        // with it; row 1 is bound again afterwards so the passed state is read from a fresh view.
        dialog.getListView().performItemClick(null, 0, 0);
        assertTrue(DataManager.isQuizPassed());
        View passed = bind(list, 1);
        assertEquals(View.VISIBLE, passed.findViewById(R.id.tv_answer).getVisibility());
        assertEquals(answer, ((TextView) passed.findViewById(R.id.tv_answer)).getText().toString());
        assertFalse(passed.hasOnClickListeners());
    }
}
