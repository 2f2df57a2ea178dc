package com.test.quotegenerator.ui.adapters;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.Condition;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;
import com.test.quotegenerator.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileQuestionsPagerAdapterTest extends AppTest {

    @Test
    public void answersAreStoredPostedAndShownBold() throws Exception {
        PrefManager.instance().setUserAnswer("ppSingle", "false");
        Intent skip = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class).putExtra(QuestionsActivity.SHOW_SKIP_BUTTON, true);
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class, skip).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_items);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_skip).getVisibility());
        ViewGroup answers = pager.getChildAt(0).findViewById(R.id.container_answers);
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) answers.getChildAt(1).findViewById(R.id.tv_text)).getTypeface());
        assertFalse(((TextView) answers.getChildAt(0).findViewById(R.id.tv_text)).getTypeface().isBold());

        answer(pager, 0, 0);
        answer(pager, 1, 1);
        assertEquals("true", PrefManager.instance().getUserAnswer("ppSingle"));
        assertEquals("United States", PrefManager.instance().getUserAnswer("Country"));
        assertEquals(2, PrefManager.instance().getCountAnsweredQuestions());
        waitUntil(() -> holds("Country == United States"));
        assertFalse(activity.isFinishing());
        answer(pager, 2, 1);
        assertTrue(activity.isFinishing());
    }

    private static boolean holds(String condition) {
        try {
            return ApiClient.getInstance().getBotService().evaluateCondition(new Condition(AppConfiguration.getSurveyBotName(), condition)).execute().body().result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void answer(ViewPager pager, int question, int answer) {
        String text = Utils.getLocalizedLabel(AppConfiguration.getStartQuestions().get(question).getSteps().get(0).getText());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text.contentEquals(((TextView) page.findViewById(R.id.tv_question)).getText())) {
                ((ViewGroup) page.findViewById(R.id.container_answers)).getChildAt(answer).findViewById(R.id.tv_text).performClick();
                waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no page for " + text);
    }
}
