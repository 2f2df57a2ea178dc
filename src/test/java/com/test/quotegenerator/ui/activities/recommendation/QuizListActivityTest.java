package com.test.quotegenerator.ui.activities.recommendation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.datamanagers.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuizListActivityTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void answeringQuizMarksItPassedWithAnswer() {
        QuizListActivity activity = Robolectric.buildActivity(QuizListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Thank you", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        row(list, 1).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String answer = dialog.getListView().getAdapter().getItem(0).toString();
        dialog.getListView().performItemClick(null, 0, 0);
        assertTrue(DataManager.isQuizPassed());
        View passed = row(list, 1);
        assertEquals(View.VISIBLE, passed.findViewById(R.id.tv_answer).getVisibility());
        assertEquals(answer, ((TextView) passed.findViewById(R.id.tv_answer)).getText().toString());
        assertFalse(passed.hasOnClickListeners());
    }
}
