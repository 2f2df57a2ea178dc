/*
 * Loads the "TextMessages" intentions from the core API, wraps each in a MoodMenuItem and shows
 * them in a divided list. Tapping one opens PopularContentActivity in text mode with that
 * intention preselected. The view model's loading flag is handed to the request Callback, while
 * the error text and failure flag are set here when the response is null. Loading happens once
 * when the view is created and again on each retry, not on resume.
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
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.PopularContentActivity;
import com.test.quotegenerator.ui.adapters.IntentionsAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UsefulMessagesFragment extends RefreshableFragment {

	private FragmentRecyclerViewBinding binding;
	private RecyclerViewModel recyclerViewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
		recyclerViewModel = new RecyclerViewModel();
		binding = DataBindingUtil.bind(view);
		binding.setViewModel(recyclerViewModel);

		binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
		binding.recyclerMenuItems.setHasFixedSize(true);

		binding.recyclerMenuItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				AnalyticsHelper.sendOneTimeEvent("FirstTabUsefulMessagesInteraction", false);
			}
		});
		binding.btnRetry.setOnClickListener(view1 -> refresh(null));

		// Initial load; the view model and binding must already exist, since refresh uses both.
		refresh(null);

		return view;
	}

	@Override
	public void refresh(@Nullable RefreshListener refreshListener) {
		// Guards calls that arrive before onCreateView has created the view model.
		if (recyclerViewModel == null) {
			return;
		}

		// Only the failure flag is reset here; isDataLoading goes to the Callback along with the
		// activity.
		recyclerViewModel.isLoadFailed.set(false);
		ApiClient coreApiClient = ApiClient.getInstance();
		Call<List<Intention>> request = coreApiClient.getCoreApiService().getIntentions("TextMessages");
		request.enqueue(new Callback<List<Intention>>(getActivity(), recyclerViewModel.isDataLoading) {
			@Override
			public void onDataLoaded(List<Intention> intentions) {
				// Skips the result once the fragment is detached, since getString and the intent
				// need the activity.
				if (getActivity() == null) {
					return;
				}
				// The listener is told before the null check, so the caller hears the refresh
				// finished even when it failed.
				if (refreshListener != null) {
					refreshListener.onRefreshed();
				}
				// A null list is shown as a network error; an empty list gives an empty adapter.
				if (intentions != null) {
					List<MoodMenuItem> menuItems = new ArrayList<>();
					for (Intention intention : intentions) {
						// Each Intention is wrapped so the adapter works with MoodMenuItem, and
						// the click handler can read it back through getIntention.
						menuItems.add(new MoodMenuItem(intention));
					}
					binding.recyclerMenuItems.setAdapter(new IntentionsAdapter(menuItems, item -> {
						AnalyticsHelper.sendOneTimeEvent("FirstTabUsefulMessagesInteraction", false);
						AnalyticsHelper.sendEvent("Intention", "SelectIntention", item.getIntention().getIntentionId());
						Intent intent = new Intent(getActivity(), PopularContentActivity.class);
						// Text mode plus the preselected intention object are passed as extras for
						// PopularContentActivity to read.
						intent.putExtra("text_mode", true);
						intent.putExtra("preselectedIntention", item.getIntention());
						startActivity(intent);
					}));
				} else {
					recyclerViewModel.errorText.set(getString(R.string.network_error));
					recyclerViewModel.isLoadFailed.set(true);
				}

			}
		});
	}


}
