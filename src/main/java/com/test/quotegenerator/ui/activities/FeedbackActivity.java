/*
 * Collects a free-text suggestion and sends it as an analytics event when the toolbar's send
 * action is tapped, then closes. The activity binds itself as the layout's view model and focuses
 * the text field when it opens.
 */
package com.test.quotegenerator.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivitySuggestTextBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;

public class FeedbackActivity extends BaseActivity {

    private ActivitySuggestTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suggest_text);
        binding.setViewModel(this);

        binding.etSuggestion.requestFocus();
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_send) {
                // The text is sent exactly as typed, including an empty field, because nothing
                // checks it first.
                AnalyticsHelper.sendEvent("App", "UserFeedback", binding.etSuggestion.getText().toString());
                finish();
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates the same send menu that GifPreviewActivity uses; its action_send item triggers
        // the listener in initToolbar.
        menuInflater.inflate(R.menu.menu_send, menu);
        return true;
    }
}
