/*
 * Shows daily suggestions as a stack of cards that are swiped left to dislike or right to like,
 * using SwipeFlingAdapterView. The fragment is both the data-binding view model and the fling
 * listener. onCreateView installs a DailySuggestionCardsAdapter, requests suggestions for a random
 * version from 0 to 9, and appends any non-null result as cards. When the top card leaves,
 * removeFirstObjectInAdapter stores it in removedItem and updates isEmpty. The exit callback that
 * follows reads removedItem to send the like or dislike event.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentDailySugestionsSwipeBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.ui.adapters.DailySuggestionCardsAdapter;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.List;
import java.util.Random;

public class DailySuggestionsSwipeFragment extends RefreshableFragment
        implements SwipeFlingAdapterView.onFlingListener {

    /**
     * Public so the layout can observe it through setViewModel(this). It is updated only when a
     * card is removed.
     */
    public ObservableBoolean isEmpty = new ObservableBoolean(false);
    public ObservableBoolean isDataLoading = new ObservableBoolean(false);

    private FragmentDailySugestionsSwipeBinding binding;
    /**
     * The card last taken off the top. The exit callbacks read it, so removal must have run first
     * or they dereference null.
     */
    private DailySuggestion removedItem;
    private DailySuggestionCardsAdapter cardsAdapter;

    public DailySuggestionsSwipeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daily_sugestions_swipe, container, false);

        binding = DataBindingUtil.bind(rootView);
        binding.setViewModel(this);

        cardsAdapter = new DailySuggestionCardsAdapter(getActivity(), binding.swipeFlindAdapterView);
        binding.swipeFlindAdapterView.setFlingListener(this);
        binding.swipeFlindAdapterView.setAdapter(cardsAdapter);
        // Posted to the view's queue, so the adapter is notified after the current setup has
        // finished rather than during it.
        binding.swipeFlindAdapterView.post(() -> cardsAdapter.notifyDataSetChanged());

        Random rand = new Random();
        // A new version from 0 to 9 is drawn on every view creation, so a recreated view may show
        // different cards.
        int randomVariation = rand.nextInt(10);

        ApiClient.getInstance().getSuggestionsService().getDailySuggestionsWithVersion(randomVariation)
                .enqueue(new Callback<List<DailySuggestion>>(getActivity(), isDataLoading) {
                    @Override
                    public void onDataLoaded(List<DailySuggestion> items) {
                        if (getActivity() == null) {
                            return; // fragment detached
                        }

                        // A null result adds nothing and shows no error, and isEmpty is not
                        // updated on load.
                        if (items != null) {
                            cardsAdapter.addCards(items);
                        }
                    }
                });

        return rootView;
    }


    @Override
    public void refresh(RefreshListener refreshListener) {
        // Calls the listener without a null check, so callers must pass one.
        refreshListener.onRefreshed();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void removeFirstObjectInAdapter() {
        AnalyticsHelper.sendOneTimeEvent("FirstTabVoteInteraction", false);
        // The top item is read before it is removed, because the exit callback that follows
        // reports it.
        removedItem = cardsAdapter.getItem(0);

        cardsAdapter.removeItemAtTop(0);
        isEmpty.set(cardsAdapter.isEmpty());
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        // A left exit hides the like marker at once and fades the dislike marker over 500 ms; a
        // right exit does the reverse in 170 ms.
        binding.like.setAlpha(0);
        binding.dislike.animate().alpha(0).setDuration(500).start();

        AnalyticsHelper.sendEvent("App", "SwipeCardDislike", removedItem.getTextId(), removedItem.getImageName());
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        binding.dislike.setAlpha(0);
        binding.like.animate().alpha(0).setDuration(170).start();

        AnalyticsHelper.sendEvent("App", "SwipeCardLike", removedItem.getTextId(), removedItem.getImageName());
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onScroll(float scrollProgressPercent) {
    }

}
