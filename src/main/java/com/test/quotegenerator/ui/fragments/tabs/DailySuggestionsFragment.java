/*
 * Lists daily suggestions in one column with dividers, loaded through DataManager with a variation
 * picked once per fragment instance. refresh sets the loading flags and collects the DataManager
 * stream into a list, using its first emission as the items. If the host activity's intent carries
 * a "textId" extra, a suggestion built from it and "textContent" is put at the top. A null item
 * list shows the daily ideas error; otherwise a DailySuggestionAdapter is installed.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.io.model.DailySuggestionItem;
import com.test.quotegenerator.ui.adapters.images.DailySuggestionAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.List;
import java.util.Random;

public class DailySuggestionsFragment extends RefreshableFragment {

    private RecyclerViewModel recyclerViewModel;
    private FragmentRecyclerViewBinding binding;
    /**
     * A value from 0 to 29, set in the constructor. Every refresh of this instance, retry
     * included, asks for the same variation; a newly constructed fragment draws a new one.
     */
    private int variation;

    public DailySuggestionsFragment() {
        variation = new Random().nextInt(30);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        recyclerViewModel = new RecyclerViewModel();
        binding = DataBindingUtil.bind(rootView);
        binding.setViewModel(recyclerViewModel);

        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        binding.btnRetry.setOnClickListener(v -> refresh(null));
        binding.recyclerMenuItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AnalyticsHelper.sendOneTimeEvent("FirstTabDailySuggestionsInteraction", false);
            }
        });

        // Each view creation reloads first and then sends DailyIdeasReached.
        refresh(null);

        AnalyticsHelper.sendEvent("DailyIdeasReached");

        return rootView;
    }


    @Override
    public void refresh(RefreshListener refreshListener) {
        // A refresh before onCreateView returns here without notifying the listener, since the
        // view model and binding do not exist yet.
        if (recyclerViewModel == null) {
            return;
        }

        recyclerViewModel.isDataLoading.set(true);
        recyclerViewModel.isLoadFailed.set(false);

        // toList gathers every emission and only the first is used. A stream that emits nothing
        // gives an empty list, so items is null and the error shows; a second emission is ignored.
        DataManager.requestDailySuggestions(getActivity(), variation).toList().subscribe(results -> {
            List<DailySuggestionItem> items = results.isEmpty() ? null : results.get(0);
            if (getActivity() == null) {
                return; // fragment detached
            }

            Intent intent = getActivity().getIntent();
            String textId = intent.getStringExtra("textId");

            // The card from the launch intent is added only when the load succeeded, and add(0, …)
            // needs the returned list to be mutable.
            if (textId != null && items != null) {
                DailySuggestion suggestion = new DailySuggestion();
                suggestion.setTextId(textId);
                suggestion.setContent(intent.getStringExtra("textContent"));

                // The injected card always uses this fixed image name, whatever the intent holds.
                suggestion.setImageName("shutterstock_143114956.jpg");
                DailySuggestionItem item = new DailySuggestionItem(suggestion);

                items.add(0, item);
            }

            recyclerViewModel.isDataLoading.set(false);

            // The listener is called before the adapter or the error state is applied.
            if (refreshListener != null)
                refreshListener.onRefreshed();

            // A failed load shows the daily ideas error. An empty list shows an empty list.
            if (items != null) {
                // Passes true to the adapter, whereas the recipient tab passes false.
                binding.recyclerMenuItems.setAdapter(new DailySuggestionAdapter(this, items, true));
            } else {
                recyclerViewModel.errorText.set(getString(R.string.error_loading_daily_ideas));
                recyclerViewModel.isLoadFailed.set(true);
            }
        });

    }
}
