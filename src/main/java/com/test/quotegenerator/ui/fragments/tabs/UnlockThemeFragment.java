/*
 * Lists bonus themes the user hasn't unlocked yet and opens the unlock chooser for the tapped one.
 * The RecyclerViewModel carries the loading, failure and error-text state bound to the layout.
 * refresh fetches through DataManager.requestBonusContent and runs on every onResume and on retry,
 * so a theme unlocked elsewhere drops out when the user comes back. The chosen item and the full
 * result reach the next screen through StickersUnlockHolder rather than intent extras.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.ui.activities.stickers.StickersUnlockChooseActivity;
import com.test.quotegenerator.ui.adapters.BonusContentAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.MarginDecoration;
import com.test.quotegenerator.utils.StickersUnlockHolder;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnlockThemeFragment extends RefreshableFragment {


	private FragmentRecyclerViewBinding binding;
	private RecyclerViewModel recyclerViewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
		binding = DataBindingUtil.bind(view);
		recyclerViewModel = new RecyclerViewModel();
		binding.setViewModel(recyclerViewModel);

		binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.recyclerMenuItems.setHasFixedSize(true);
		binding.recyclerMenuItems.addItemDecoration(new MarginDecoration(0, 10, 0, 10));

		binding.recyclerMenuItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Any scroll state change, like a tap on an item, reports the same interaction
				// event.
				AnalyticsHelper.sendOneTimeEvent("FirstTabExtraStickersInteraction", false);
			}
		});
		// Retry passes no listener because no pull-to-refresh is waiting for completion.
		binding.btnRetry.setOnClickListener(view1 -> refresh(null));

		AnalyticsHelper.sendEvent("StickersUnlockOpened");

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first load also happens here, not in onCreateView, so every return to the fragment
		// refetches the list.
		refresh(null);
	}

	@Override
	public void refresh(RefreshListener refreshListener) {
		// Guards calls that arrive before onCreateView has created the view model.
		if (recyclerViewModel == null) {
			return;
		}
		recyclerViewModel.isDataLoading.set(true);
		recyclerViewModel.isLoadFailed.set(false);

		DataManager.requestBonusContent().subscribe(bonusContentResult -> {
			// A detached fragment drops the result, because getString and the adapter need the
			// activity; isDataLoading then stays true.
			if (getActivity() == null) {
				return;
			}
			recyclerViewModel.isDataLoading.set(false);
			if (refreshListener != null) {
				refreshListener.onRefreshed();
			}
			// Only a null result counts as a network error; an empty list, or one where every
			// theme is already unlocked, shows an empty list instead.
			if (bonusContentResult != null) {
				List<MoodMenuItem> items = new ArrayList<>();

				for (MoodMenuItem menuItem : bonusContentResult) {
					if (!PrefManager.instance().isIntentionUnlocked(menuItem.getId())) {
						items.add(menuItem);
					}
				}

				binding.recyclerMenuItems.setAdapter(new BonusContentAdapter(getActivity(), items, item -> {
					AnalyticsHelper.sendOneTimeEvent("FirstTabExtraStickersInteraction", false);
					AnalyticsHelper.sendEvent("ThemeToUnlockChosen", item.getId());
					// The holder gets the full unfiltered result, including themes already
					// unlocked, not just the shown items.
					StickersUnlockHolder.getInstance().setItems(bonusContentResult, item);
					startActivity(new Intent(getActivity(), StickersUnlockChooseActivity.class));
				}));
			} else {
				recyclerViewModel.errorText.set(getString(R.string.network_error));
				recyclerViewModel.isLoadFailed.set(true);
			}
		});


	}


}
