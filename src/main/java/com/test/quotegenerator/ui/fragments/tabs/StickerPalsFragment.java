/*
 * Shows a two-column grid of other users fetched from the messaging service and opens a user's
 * profile unlock screen on tap. onCreateView binds the layout with the fragment itself as view
 * model, sets up the grid and both buttons, computes isEnabled once and starts the first load.
 * Each load builds its query from stored filter preferences plus any extra filters held in
 * AppConfiguration. Each non-null response gets a new adapter and a matching span lookup.
 * Returning from the filter screen triggers another load.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentStickerPalsBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.ui.activities.stickers.StickerPalsFilterActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.UnlockUserProfileActivity;
import com.test.quotegenerator.ui.adapters.users.StickerPalsAdapter;
import com.test.quotegenerator.ui.widget.MarginDecoration;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class StickerPalsFragment extends RefreshableFragment {

	private FragmentStickerPalsBinding binding;
	/**
	 * Public and observable because the fragment is the binding's view model; it is also handed to
	 * each request Callback along with the activity.
	 */
	public ObservableBoolean isDataLoading = new ObservableBoolean(false);
	/**
	 * Kept as a field so the response callback can attach a span lookup that matches the adapter
	 * it just created.
	 */
	private GridLayoutManager layoutManager;
	public ObservableBoolean isEnabled = new ObservableBoolean(false);

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sticker_pals, container, false);
		binding = DataBindingUtil.bind(view);
		binding.setViewModel(this);

		layoutManager = new GridLayoutManager(getActivity(), 2);
		binding.recyclerMenuItems.setLayoutManager(layoutManager);
		binding.recyclerMenuItems.addItemDecoration(new MarginDecoration(10));

		binding.btnFilter.setOnClickListener(view1 -> startActivityForResult(new Intent(getActivity(), StickerPalsFilterActivity.class), 101));

		// The host must be a StickersMainActivity or this cast throws; the button just switches
		// the host to tab index 0.
		binding.btnSendSticker.setOnClickListener(v -> {
			((StickersMainActivity) getActivity()).selectTab(0);
		});
		// True from two shares or four answered questions upward, e.g. one share and three answers
		// gives false. It is set only here, so later loads don't re-evaluate it.
		isEnabled.set(PrefManager.instance().getCountShared() > 1 || PrefManager.instance().getCountAnsweredQuestions() > 3);

		loadStickerPals();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for any request and result code, cancelled filter screen included, so the grid
		// matches whatever filter preferences are now stored.
		loadStickerPals();
	}

	private void loadStickerPals() {

		String gender = "both";
		// The meaning of each filter flips with the selected gender: under 0 the woman filter
		// alone gives "opposite" and the man filter alone "same"; otherwise the reverse. With
		// neither flag set, "both" stays.
		if (PrefManager.instance().getSelectedGender() == 0) {
			if (PrefManager.instance().isFilterWoman()) {
				gender = "opposite";
			}
			if (PrefManager.instance().isFilterMan()) {
				gender = "same";
			}
		} else {
			if (PrefManager.instance().isFilterWoman()) {
				gender = "same";
			}
			if (PrefManager.instance().isFilterMan()) {
				gender = "opposite";
			}
		}

		// Needed because, with both flags set, the second if above would otherwise win and send
		// "same" or "opposite".
		if (PrefManager.instance().isFilterMan() && PrefManager.instance().isFilterWoman()) {
			gender = "both";
		}

		String country = null;

		if (PrefManager.instance().isFilterCountry()) {
			country = PrefManager.instance().getUserCountry();
		}

		// Fixed query values are sent as strings: max 50, users who don't participate included,
		// maxHours 48.
		Map<String, String> parametersMap = new HashMap<>();
		parametersMap.put("gender", gender);
		parametersMap.put("max", "50");
		parametersMap.put("showUsersWhoDoNotParticipate", "yes");
		parametersMap.put("maxHours", "48");

		if (PrefManager.instance().getSelectedRelationship() == 0) {
			// For any other relationship value the key is left out rather than sent as false.
			parametersMap.put("ppSingle", "true");
		}

		if (country != null) {
			parametersMap.put("country", country);
		}

		// Extra filters go in last, so a key already set above is overwritten; null values are
		// skipped.
		for (String param : AppConfiguration.getStickerPalsFilters().keySet()) {
			if (AppConfiguration.getStickerPalsFilters().get(param) != null) {
				parametersMap.put(param, AppConfiguration.getStickerPalsFilters().get(param));
			}
		}

		ApiClient messagingClient = ApiClient.getInstance();
		Call<List<UserProfile>> request = messagingClient.getMessagingService().getStickerPals(AppConfiguration.getDeviceId(), parametersMap);
		request.enqueue(new Callback<List<UserProfile>>(getActivity(), isDataLoading) {
			@Override
			public void onDataLoaded(List<UserProfile> stickerPalsList) {
				if (stickerPalsList != null) {
					// Clearing only after a non-null response means the extra filters apply to one
					// successful load, while a failed load keeps them for the next try.
					AppConfiguration.getStickerPalsFilters().clear();
					StickerPalsAdapter adapter = new StickerPalsAdapter(stickerPalsList, user -> {
						AnalyticsHelper.sendEvent("User", "UserPalSelect", user.getFacebookId(), user.getDeviceId());
						Intent intent = new Intent(getActivity(), UnlockUserProfileActivity.class);
						intent.putExtra("user_id", user.getFacebookId());
						intent.putExtra("device_id", user.getDeviceId());
						startActivity(intent);
					});
					// Replaced on every load so the lookup reads view types from the current
					// adapter: type 0 fills one of the two columns, type 1 a whole row.
					layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							// View type 0 takes one column, view type 1 spans the full row
							switch (adapter.getItemViewType(position)) {
								case 0: {
									return 1;
								}
								case 1: {
									return 2;
								}
							}
							return -1;
						}
					});
					binding.recyclerMenuItems.setAdapter(adapter);
				}
			}
		});
	}

	@Override
	public void refresh(RefreshListener refreshListener) {
		refreshListener.onRefreshed();
	}


}
