/*
 * Loads the quiz-area intentions into a list drawn by an inner adapter. Tapping a quiz that is not
 * yet passed fetches its texts, filters them by the selected gender and offers them as dialog
 * choices. Picking a choice sends an analytics event, saves the quiz as passed with that text as
 * its answer, and makes the adapter rebind every row, so the answer appears and the row stops
 * reacting to taps. Passed state and answers are kept by DataManager and read fresh on each bind,
 * not held in the adapter.
 */
package com.test.quotegenerator.ui.activities.recommendation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityQuizListBinding;
import com.test.quotegenerator.databinding.ItemSimpleQuizBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.UtilsMessages;

import java.util.List;

/**
 * The quizzes are the intentions of the quiz area. Answering one means picking one of its texts;
 * a passed quiz shows its answer.
 */
public class QuizListActivity extends BaseActivity {

    /**
     * A field so answerQuiz can pass the same loading flag as the list load, and the bound layout
     * reflects both requests.
     */
    private final RecyclerViewModel viewModel = new RecyclerViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityQuizListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_list);
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.content_quiz);
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));

        ApiClient.getInstance().getCoreApiService().getIntentions(AppConfiguration.getQuizArea())
                .enqueue(new Callback<List<Intention>>(this, viewModel.isDataLoading) {
                    @Override
                    public void onDataLoaded(List<Intention> quizzes) {
                        if (quizzes != null) {
                            // The quiz list is handed over as is; its order is the server's order.
                            binding.recyclerMenuItems.setAdapter(new QuizAdapter(quizzes));
                        }
                    }
                });
    }

    /**
     * Takes the adapter so the dialog choice can refresh the rows once the answer is saved.
     */
    private void answerQuiz(Intention quiz, RecyclerView.Adapter<?> adapter) {
        ApiClient.getInstance().getCoreApiService().getQuotes(AppConfiguration.getQuizArea(), quiz.getIntentionId())
                .enqueue(new Callback<List<Quote>>(this, viewModel.isDataLoading) {
                    @Override
                    public void onDataLoaded(List<Quote> quotes) {
                        // Skips the dialog when the activity is closing, since showing a window
                        // then can fail.
                        if (quotes == null || isFinishing()) {
                            return;
                        }
                        // Filtering can leave fewer texts than were loaded, or none; with none the
                        // dialog shows only the title.
                        quotes = UtilsMessages.filterQuotes(quotes, PrefManager.instance().getSelectedGender());
                        // The array index matches the dialog's which, so answers[which] is the
                        // chosen text's content.
                        String[] answers = new String[quotes.size()];
                        for (int i = 0; i < answers.length; i++) {
                            answers[i] = quotes.get(i).getContent();
                        }
                        new AlertDialog.Builder(QuizListActivity.this)
                                .setTitle(quiz.getLabel())
                                .setItems(answers, (dialog, which) -> {
                                    AnalyticsHelper.sendEvent("QuizPassed", quiz.getIntentionId());
                                    DataManager.saveQuizPassed(quiz.getIntentionId(), answers[which]);
                                    // A full refresh is needed because the passed flag of the
                                    // tapped row is read in onBindViewHolder.
                                    adapter.notifyDataSetChanged();
                                })
                                .show();
                    }
                });
    }

    /**
     * Inner class so a row tap can call answerQuiz on the enclosing activity.
     */
    private class QuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Intention> quizzes;

        QuizAdapter(List<Intention> quizzes) {
            this.quizzes = quizzes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemSimpleQuizBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_simple_quiz, parent, false);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract; the row views are
            // reached later through DataBindingUtil.bind.
            return new RecyclerView.ViewHolder(itemBinding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Intention quiz = quizzes.get(position);
            // bind returns the binding for the row view that data binding inflated in
            // onCreateViewHolder.
            ItemSimpleQuizBinding itemBinding = DataBindingUtil.bind(holder.itemView);
            itemBinding.tvTitle.setText(quiz.getLabel());
            boolean passed = DataManager.isQuizIntentionPassed(quiz.getIntentionId());
            itemBinding.tvAnswer.setVisibility(passed ? View.VISIBLE : View.GONE);
            // The answer text is set even when hidden; for a quiz that is not passed it stays
            // invisible.
            itemBinding.tvAnswer.setText(DataManager.getQuizAnswer(quiz.getIntentionId()));
            // Rows are recycled, so the listener is set on every bind: passed quizzes get none,
            // the others answer this quiz.
            holder.itemView.setOnClickListener(passed ? null : v -> answerQuiz(quiz, this));
        }

        @Override
        public int getItemCount() {
            return quizzes.size();
        }
    }
}
