/*
 * Lists ready-made picture-and-text messages from the suggestions service. A random version number
 * picks which variation of the daily suggestions to fetch. DataManager.getSublist cuts the reply
 * down before it reaches the adapter. A toast tells the user that touching a row sends it.
 */
package com.test.quotegenerator.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.ui.adapters.images.DailySuggestionAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;

import java.util.List;
import java.util.Random;

/**
 * Ready-made messages (picture and text) of a random suggestion variation; touching one sends it.
 */
public class TrendingMessagesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRecyclerViewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
        RecyclerViewModel viewModel = new RecyclerViewModel();
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.content_trending_messages);
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The hint is shown at once, before the list has loaded.
        Toast.makeText(this, R.string.touch_to_send, Toast.LENGTH_SHORT).show();

        // nextInt(10) gives a version from 0 to 9 inclusive, so each opening of the screen may
        // show a different variation.
        ApiClient.getInstance().getSuggestionsService().getDailySuggestionsWithVersion(new Random().nextInt(10))
                .enqueue(new Callback<List<DailySuggestion>>(this, viewModel.isDataLoading) {
                    @Override
                    public void onDataLoaded(List<DailySuggestion> suggestions) {
                        // A null reply leaves the list without an adapter; the view model's
                        // loading flag goes to the Callback together with this activity.
                        if (suggestions != null) {
                            // Only the part that getSublist returns is shown; the full reply is
                            // not kept.
                            binding.recyclerMenuItems.setAdapter(new DailySuggestionAdapter(
                                    TrendingMessagesActivity.this, DataManager.getSublist(suggestions), false));
                        }
                    }
                });
    }
}
