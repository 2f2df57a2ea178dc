/*
 * Shows the stored recipients as a vertical list with dividers. The list from AppConfiguration
 * goes through UtilsMessages.filterAndUpdateRecipients and is then sorted in place with
 * RecipientsPopularAndImportanceComparator before it reaches the adapter.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentSuggestionsSettingsBinding;
import com.test.quotegenerator.io.model.recipients.RecipientsPopularAndImportanceComparator;
import com.test.quotegenerator.ui.adapters.RecipientsListAdapter;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.UtilsMessages;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.Collections;
import java.util.List;

public class SuggestionsSettingsFragment extends RefreshableFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestions_settings, container, false);
        FragmentSuggestionsSettingsBinding binding = DataBindingUtil.bind(view);

        binding.recyclerItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerItems.setHasFixedSize(true);
        binding.recyclerItems.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

		// A raw List is used here, so the comparator and adapter calls below are not type-checked.
		List recipients = AppConfiguration.getRecipientsList();
		UtilsMessages.filterAndUpdateRecipients(recipients);
		// Sorting comes after filtering so the adapter receives the final filtered order.
		Collections.sort(recipients, new RecipientsPopularAndImportanceComparator());
		RecipientsListAdapter recipientsListAdapter = new RecipientsListAdapter(recipients);
		binding.recyclerItems.setAdapter(recipientsListAdapter);

        return view;
    }

    @Override
    public void refresh(RefreshListener refreshListener) {
        refreshListener.onRefreshed();
    }

}
