/*
 * Builds a grid of recipients from AppConfiguration's list, which is passed through
 * UtilsMessages.filterAndUpdateRecipients, sorted by RecipientsPopularAndImportanceComparator and
 * wrapped as MoodMenuItem. Tapping a recipient stores it in PrefManager and asks PickHelper for an
 * intention matching the recipient's relation type tag. A chosen intention opens
 * PopularContentActivity in text mode with that intention. The list is built only in onCreateView;
 * refresh just reports completion, so the retry button reloads nothing.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.io.model.recipients.RecipientsPopularAndImportanceComparator;
import com.test.quotegenerator.ui.activities.PopularContentActivity;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.adapters.MoodMenuAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.utils.UtilsMessages;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Pick recipients tab fragment.
 */
public class PickRecipientsFragment extends RefreshableFragment {

    private FragmentRecyclerViewBinding binding;
    private RecyclerViewModel recyclerViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        recyclerViewModel = new RecyclerViewModel();
        binding = DataBindingUtil.bind(view);

        binding.setViewModel(recyclerViewModel);

        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerMenuItems.setHasFixedSize(true);
        binding.recyclerMenuItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AnalyticsHelper.sendOneTimeEvent("FirstTabRecipientsInteraction", false);
            }
        });
        binding.btnRetry.setOnClickListener(v -> refresh(null));
        // Both calls work on the list object AppConfiguration returns, and Collections.sort
        // reorders that object in place.
        List<Recipient> recipientsList = AppConfiguration.getRecipientsList();
        UtilsMessages.filterAndUpdateRecipients(recipientsList);
        Collections.sort(recipientsList, new RecipientsPopularAndImportanceComparator());

        List<MoodMenuItem> moodItems = new ArrayList<>();
        for (Recipient recipient : recipientsList) {
            moodItems.add(new MoodMenuItem(recipient));
        }
        // The recipient is stored before the intention picker opens, and each tap starts a new
        // pick.
        binding.recyclerMenuItems.setAdapter(new MoodMenuAdapter(moodItems, menuItem -> {
            PrefManager.instance().setRecipient(menuItem.getRecipient());
            AnalyticsHelper.sendOneTimeEvent("FirstTabRecipientsInteraction", false);
            // Only an emitted intention starts the activity; the subscription is not kept by the
            // fragment.
            PickHelper.with(getActivity()).pickIntention(menuItem.getRecipient().getRelationTypeTag(), null).subscribe(new Consumer<Intention>() {
                @Override
                public void accept(Intention selectedIntention) throws Exception {
                    Intent i = new Intent(getActivity(), PopularContentActivity.class);
                    // The extras use plain string keys, so the receiving activity has to read the
                    // same names.
                    i.putExtra("text_mode", true);
                    i.putExtra("preselectedIntention", selectedIntention);
                    startActivity(i);
                }
            });
        }));
        return view;
    }

    @Override
    public void refresh(RefreshListener refreshListener) {
        // Null is allowed here because the retry button passes null.
        if (refreshListener != null) {
            refreshListener.onRefreshed();
        }
    }
}
