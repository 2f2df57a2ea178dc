/*
 * Loads the intentions of the area in extra PickHelper.AREA, keeps those matching extra
 * PickHelper.RELATION through PickHelper.filterByRelation, and wraps each in a MoodMenuItem for a
 * divided list. Tapping a row emits that item's intention into PickHelper.intentions and closes
 * the screen, which completes the stream returned by pickIntention.
 */
package com.test.quotegenerator.ui.activities.pick;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.adapters.IntentionsAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The intentions of an area for a relation type.
 */
public class PickIntentionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerViewModel viewModel = new RecyclerViewModel();
        ActivityRecyclerViewBinding binding = PickHelper.setUpScreen(this, viewModel, getIntent().getStringExtra(PickHelper.TITLE));
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));

        // pickIntention always puts this extra, and falls back to the app area when none is given.
        ApiClient.getInstance().getCoreApiService().getIntentions(getIntent().getStringExtra(PickHelper.AREA))
                .enqueue(new Callback<List<Intention>>(this, viewModel.isDataLoading) {
                    @Override
                    public void onDataLoaded(List<Intention> data) {
                        if (data == null) return;
                        List<MoodMenuItem> items = new ArrayList<>();
                        // With no relation extra, every intention is kept, including those with
                        // tags.
                        for (Intention intention : PickHelper.filterByRelation(data, getIntent().getStringExtra(PickHelper.RELATION))) {
                            items.add(new MoodMenuItem(intention));
                        }
                        binding.recyclerMenuItems.setAdapter(new IntentionsAdapter(items, item -> {
                            // Leaving with back emits nothing, so the caller's stream stays silent
                            // until the next pick replaces the subject.
                            PickHelper.intentions.onNext(item.getIntention());
                            finish();
                        }));
                    }
                });
    }
}
