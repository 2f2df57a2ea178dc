/*
 * Lists the animation previews from AppConfiguration in a vertical list through
 * GifPreviewsAdapter. The data is local, so refresh is switched off and refresh just reports
 * completion at once. A scroll listener reports the first interaction with this tab to analytics.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.ui.adapters.GifPreviewsAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.MarginDecoration;
import com.test.quotegenerator.utils.listeners.RefreshListener;

/**
 * Listing animation examples tab fragment.
 */
public class GifAnimationFragment extends RefreshableFragment {

    FragmentRecyclerViewBinding binding;
    RecyclerViewModel recyclerViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        binding = DataBindingUtil.bind(view);

        recyclerViewModel = new RecyclerViewModel();
        binding.setViewModel(recyclerViewModel);

        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerMenuItems.setHasFixedSize(true);
        // Each row gets MarginDecoration spacing, added once per view creation.
        binding.recyclerMenuItems.addItemDecoration(new MarginDecoration(0, 10, 0, 10));
        binding.recyclerMenuItems.setAdapter(new GifPreviewsAdapter(getActivity(), AppConfiguration.getImagePreviews()));
        // Called on every scroll state change, including when a drag starts, and sendOneTimeEvent
        // is called each time.
        binding.recyclerMenuItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AnalyticsHelper.sendOneTimeEvent("FirstTabGifAnimationInteraction", false);
            }
        });
        return view;
    }

    @Override
    public void refresh(RefreshListener refreshListener) {
        // The listener is called without a null check, so callers must pass a non-null one.
        refreshListener.onRefreshed();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
