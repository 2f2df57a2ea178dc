/*
 * Fills the checkboxes from PrefManager and builds one spinner row per start question from
 * AppConfiguration. On apply it writes the checkboxes back, puts each answer that is not blank
 * into the shared sticker pals filter map, and returns RESULT_OK. The answers list is filled in
 * question order, so index i in the apply loop pairs spinner i with question i.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.databinding.ActivityStickerPalsFilterBinding;
import com.test.quotegenerator.databinding.ItemFilterQuestionBinding;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters of the sticker pals tab: gender, country and relationship are kept in the preferences;
 * an answer picked for a profile question filters the next load only.
 */
public class StickerPalsFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStickerPalsFilterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_sticker_pals_filter);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.filter_title);

        PrefManager prefs = PrefManager.instance();
        binding.cbMan.setChecked(prefs.isFilterMan());
        binding.cbWoman.setChecked(prefs.isFilterWoman());
        binding.cbCountry.setChecked(prefs.isFilterCountry());
        // Relationship 0 shows as single checked and any other value as unchecked; apply writes
        // back only 0 or 1.
        binding.cbSingle.setChecked(prefs.getSelectedRelationship() == 0);

        List<BotSequence> questions = AppConfiguration.getStartQuestions();
        List<Spinner> answers = new ArrayList<>();
        for (BotSequence question : questions) {
            // attachToParent is true, so the row is added to containerQuestions right away.
            ItemFilterQuestionBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_filter_question, binding.containerQuestions, true);
            // The question text is the text of the sequence's first step.
            row.tvQuestion.setText(Utils.getLocalizedLabel(question.getSteps().get(0).getText()));
            List<String> labels = new ArrayList<>();
            // Position 0 is the blank choice, so spinner position p maps to command p - 1.
            labels.add(AppConfiguration.BLANK_FILTER);
            for (BotSequence answer : question.getCommands()) {
                labels.add(Utils.getLocalizedLabel(answer.getLabel()));
            }
            // Labels follow the order of getCommands, which keeps the p - 1 mapping valid on
            // apply.
            row.spinnerAnswers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
            answers.add(row.spinnerAnswers);
        }

        binding.btnApply.setOnClickListener(v -> {
            prefs.setFilterMan(binding.cbMan.isChecked());
            prefs.setFilterWoman(binding.cbWoman.isChecked());
            prefs.setFilterCountry(binding.cbCountry.isChecked());
            prefs.setSelectedRelationship(binding.cbSingle.isChecked() ? 0 : 1);
            for (int i = 0; i < questions.size(); i++) {
                int answer = answers.get(i).getSelectedItemPosition();
                // Example: position 2 stores the id of command 1 under the question's id. Position
                // 0 writes nothing and leaves any entry already in the map for that question.
                if (answer > 0) {
                    AppConfiguration.getStickerPalsFilters().put(questions.get(i).getId(), questions.get(i).getCommands().get(answer - 1).getId());
                }
            }
            // RESULT_OK tells the caller that the filters may have changed.
            setResult(RESULT_OK);
            finish();
        });
    }
}
