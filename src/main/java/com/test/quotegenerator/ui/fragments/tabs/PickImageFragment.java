/*
 * Loads the image names for one server path, shuffles them, prefixes each with the picture base
 * URL and shows them in a two-column grid. refresh runs when the view is created, from the retry
 * button, and from callers that pass a RefreshListener. A null list sets the network error text
 * and the failure flag. Selecting an image sends analytics and forwards the full image URL plus
 * this tab's path to the listener given to newInstance.
 */
package com.test.quotegenerator.ui.fragments.tabs;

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
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.ui.adapters.images.ImagesAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.utils.listeners.ImageSelectedListener;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pick pictures tab fragment.
 */
public class PickImageFragment extends RefreshableFragment {

    private FragmentRecyclerViewBinding binding;
    private ImageSelectedListener imageSelectedListener;
    private RecyclerViewModel recyclerViewModel;

    /**
     * Server path for this tab, also appended to event names, as in "FirstTabImagesInteraction_"
     * plus the path.
     */
    private String imagePath;

    public static PickImageFragment newInstance(String imagePath, ImageSelectedListener imageSelectedListener) {
        PickImageFragment fragment = new PickImageFragment();
        // Both fields are set only through newInstance; they are not kept in the fragment
        // arguments.
        fragment.imagePath = imagePath;
        fragment.imageSelectedListener = imageSelectedListener;
        return fragment;
    }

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
                AnalyticsHelper.sendOneTimeEvent("FirstTabImagesInteraction_" + imagePath, false);
            }
        });
        // The retry button and the first load pass null because no refresh caller is waiting.
        binding.btnRetry.setOnClickListener(v -> refresh(null));
        refresh(null);
        return view;
    }

    @Override
    public void refresh(RefreshListener refreshListener) {
        // The failure flag is cleared before each request, so a retry hides the old error; the
        // loading flag is handed to Callback.
        recyclerViewModel.isLoadFailed.set(false);
        ApiClient.getInstance().getPictureService().getPicturesByPath(imagePath).enqueue(new Callback<List<String>>(getActivity(),
                recyclerViewModel.isDataLoading) {
            @Override
            public void onDataLoaded(List<String> images) {
                // A response can arrive after the fragment has lost its activity; getString and
                // the adapter need it, so the method returns early, and in that case the refresh
                // listener is not called.
                if (getActivity() == null) {
                    return;
                }
                // The listener is called before the list is checked, so a failed load also ends
                // the refresh.
                if (refreshListener != null) {
                    refreshListener.onRefreshed();
                }
                if (images != null) {
                    // Shuffles the received list in place, so each successful load shows a new
                    // order.
                    Collections.shuffle(images);

                    List<String> fullImagesPaths = new ArrayList<>();
                    for (String item : images) {
                        // Each name is appended to the configured base URL unchanged.
                        fullImagesPaths.add(AppConfiguration.getPictureBaseUrl() + item);
                    }
                    ImagesAdapter imagesAdapter = new ImagesAdapter(getActivity(), fullImagesPaths);
                    // The lambda's imagePath shadows the field: inside it, imagePath is the tapped
                    // image's full URL, and PickImageFragment.this.imagePath is the tab's path.
                    imagesAdapter.setImageSelectedListener((imagePath, imageId) -> {
                        AnalyticsHelper.sendOneTimeEvent("FirstTabImagesInteraction_" + PickImageFragment.this.imagePath,
                                false);
                        imageSelectedListener.onImageSelected(imagePath, PickImageFragment.this.imagePath);
                    });
                    // A new adapter replaces the previous one on every successful load.
                    binding.recyclerMenuItems.setAdapter(imagesAdapter);
                } else {
                    // The error text is set before the flag, so it is already in place when the
                    // error view is shown.
                    recyclerViewModel.errorText.set(getString(R.string.network_error));
                    recyclerViewModel.isLoadFailed.set(true);
                }
            }
        });
    }
}
