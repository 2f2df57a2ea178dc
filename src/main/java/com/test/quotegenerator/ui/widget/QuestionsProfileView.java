/*
 * Adds one row to the container for each start question the user has answered, in the order of
 * AppConfiguration.getStartQuestions. A question's id is the key into the profile's properties,
 * and the stored value is matched against the ids of the question's answer commands. A match
 * becomes a row titled with the first step's localized text and showing the answer's localized
 * label.
 */
package com.test.quotegenerator.ui.widget;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.databinding.ItemProfileSettingBinding;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.utils.Utils;

/**
 * Lists the user's answers to the start questions: each question id is a profile property whose
 * value is the id of the chosen answer.
 */
public class QuestionsProfileView {

    public QuestionsProfileView(Activity activity, ViewGroup container, UserProfile userProfile) {
        for (BotSequence question : AppConfiguration.getStartQuestions()) {
            Object answerId = userProfile.getProperties().get(question.getId());
            if (answerId == null) {
                // Unanswered questions produce no row.
                continue;
            }
            for (BotSequence answer : question.getCommands()) {
                // equals is called on the stored value, so the match needs the same type as the
                // answer id; if several answers share that id, each adds a row.
                if (answerId.equals(answer.getId())) {
                    ItemProfileSettingBinding row = DataBindingUtil.inflate(activity.getLayoutInflater(),
                            R.layout.item_profile_setting, container, true);
                    row.tvTitle.setText(Utils.getLocalizedLabel(question.getSteps().get(0).getText()));
                    row.tvValue.setText(Utils.getLocalizedLabel(answer.getLabel()));
                }
            }
        }
    }
}
