/*
 * Lists daily suggestions for one Recipient, fetched from the suggestions service by recipient id
 * and device id. The recipient arrives through newInstance. It is saved as Gson JSON under
 * "recipient" and read back in onCreate, which runs before onCreateView. onCreateView builds the
 * divided list and calls refresh. refresh enqueues the request with a Callback given the activity
 * and the loading flag, then installs a DailySuggestionAdapter over DataManager.getSublist of the
 * items or shows the daily ideas error.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.ui.adapters.images.DailySuggestionAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.List;

public class DailySuggestionsRecipientFragment extends RefreshableFragment {

    private RecyclerViewModel recyclerViewModel;
    private FragmentRecyclerViewBinding binding;
    /**
     * Must be non-null by the time refresh runs, because refresh calls getId on it.
     */
    private Recipient recipient;

    /**
     * Must be created through this factory. The recipient is kept in a field, which the saved
     * instance state carries over to a fragment that the system recreates.
     */
    public static DailySuggestionsRecipientFragment newInstance(Recipient recipient) {
        DailySuggestionsRecipientFragment fragment = new DailySuggestionsRecipientFragment();
        fragment.recipient = recipient;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. On first creation, the value set by the
        // factory is kept.
        if (savedInstanceState != null) {
            recipient = new Gson().fromJson(savedInstanceState.getString("recipient"), Recipient.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialised with the same key that onCreate reads, so the two must change together.
        outState.putString("recipient", new Gson().toJson(recipient));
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

        refresh(null);

        return rootView;
    }

    @Override
    public void refresh(RefreshListener refreshListener) {
        // Only the failed flag is reset here. The loading flag is handed to Callback instead of
        // being raised directly as the other tabs do.
        recyclerViewModel.isLoadFailed.set(false);

        ApiClient.getInstance().getSuggestionsService()
                .getDailySuggestions(recipient.getId(), AppConfiguration.getDeviceId())
                .enqueue(new Callback<List<DailySuggestion>>(
                        getActivity(),
                        recyclerViewModel.isDataLoading
                ) {
                    @Override
                    public void onDataLoaded(List<DailySuggestion> items) {
                        // After detaching, the result is dropped before getString or the binding
                        // is touched.
                        if (getActivity() == null) {
                            return; // fragment detached
                        }

                        recyclerViewModel.isDataLoading.set(false);

                        if (refreshListener != null)
                            refreshListener.onRefreshed();

                        // A null list shows the error. A non-null list is narrowed by
                        // DataManager.getSublist before it reaches the adapter, with false as the
                        // adapter flag.
                        if (items != null) {
                            binding.recyclerMenuItems.setAdapter(
                                    new DailySuggestionAdapter( DailySuggestionsRecipientFragment.this, DataManager.getSublist(items), false)
                            );
                        } else {
                            recyclerViewModel.errorText.set(getString(R.string.error_loading_daily_ideas));
                            recyclerViewModel.isLoadFailed.set(true);
                        }
                    }
                });
    }

}
