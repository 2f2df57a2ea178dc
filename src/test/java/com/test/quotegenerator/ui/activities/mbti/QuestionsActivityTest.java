package com.test.quotegenerator.ui.activities.mbti;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuestionsActivityTest extends AppTest {

    @Test
    public void answersPageThroughTheQuestions() {
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ViewPager pager = activity.findViewById(R.id.vp_items);
        View close = activity.findViewById(R.id.btn_close);
        assertEquals("Question 1 of 3", toolbar.getTitle().toString());
        answer(pager, 0, 0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Question 2 of 3", toolbar.getTitle().toString());
        answer(pager, 1, 2);
        answer(pager, 2, 0);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Taps the answer of the question's page. */
    static TextView answer(ViewPager pager, int question, int answer) {
        BotSequence q = AppConfiguration.getStartQuestions().get(question);
        String text = Utils.getLocalizedLabel(q.getSteps().get(0).getText());
        waitUntil(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text.contentEquals(((TextView) page.findViewById(R.id.tv_question)).getText())) {
                TextView row = ((ViewGroup) page.findViewById(R.id.container_answers)).getChildAt(answer).findViewById(R.id.tv_text);
                row.performClick();
                waitUntil(() -> true);
                return row;
            }
        }
        throw new AssertionError("no page for " + text);
    }
}
