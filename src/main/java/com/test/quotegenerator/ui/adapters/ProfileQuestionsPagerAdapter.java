/*
 * Builds each ViewPager page from a question sequence. The first step's localized text becomes the
 * question, and each command becomes a tappable, localized answer row, with the answer stored in
 * PrefManager drawn in bold. Tapping an answer saves it locally under the question id and posts it
 * as a user property under the survey bot name without waiting for a result. It then moves to the
 * next page, or on the last page calls the activity's onQuestionsAnswered. Pages are plain views
 * added to the container and removed again in destroyItem.
 */
package com.test.quotegenerator.ui.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.databinding.ItemProfileQuestionBinding;
import com.test.quotegenerator.databinding.ItemQuizSelectableBinding;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;
import com.test.quotegenerator.utils.Utils;

import java.util.List;

/**
 * One page per profile question: its text (the first step) and its answers (the commands), the
 * stored one in bold. An answer is stored under the question id and posted as a user property;
 * then the pager moves on, and after the last question the activity is told.
 */
public class ProfileQuestionsPagerAdapter extends PagerAdapter {
    private final ViewPager viewPager;
    private final QuestionsActivity activity;
    private final List<BotSequence> questions;

    public ProfileQuestionsPagerAdapter(ViewPager viewPager, QuestionsActivity activity, List<BotSequence> questions) {
        this.viewPager = viewPager;
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BotSequence question = questions.get(position);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Attached to the container here, since instantiateItem must add its page. The root
        // returned below is that same view, which isViewFromObject compares by identity.
        ItemProfileQuestionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_profile_question, container, true);
        // The question text is always the first step, so a question with no steps throws here.
        binding.tvQuestion.setText(Utils.getLocalizedLabel(question.getSteps().get(0).getText()));
        String storedAnswer = PrefManager.instance().getUserAnswer(question.getId());
        for (BotSequence answer : question.getCommands()) {
            ItemQuizSelectableBinding row = DataBindingUtil.inflate(inflater, R.layout.item_quiz_selectable, binding.containerAnswers, true);
            row.tvText.setText(Utils.getLocalizedLabel(answer.getLabel()));
            // equals is called on the answer id, so no stored answer simply means no bold row;
            // answer ids must not be null.
            if (answer.getId().equals(storedAnswer)) {
                row.tvText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Bold is applied only when the page is built, so a tap does not restyle rows on a
            // page already shown.
            row.tvText.setOnClickListener(v -> onAnswered(position, question, answer));
        }
        return binding.getRoot();
    }

    private void onAnswered(int position, BotSequence question, BotSequence answer) {
        PrefManager.instance().setUserAnswer(question.getId(), answer.getId());
        // The answer is saved locally first, and the post is fired with no result handling, so a
        // failed post does not stop the pager from moving on.
        DataManager.postUserProperty(new UserProperty(AppConfiguration.getSurveyBotName(), question.getId(), answer.getId())).subscribe();
        // With 5 questions, taps on positions 0 to 3 advance the pager, and a tap on position 4
        // calls onQuestionsAnswered, again on every further tap there.
        if (position < questions.size() - 1) {
            viewPager.setCurrentItem(position + 1);
        } else {
            activity.onQuestionsAnswered();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
