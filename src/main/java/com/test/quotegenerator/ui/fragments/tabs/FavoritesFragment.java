/*
 * Shows the favorite images from GhostAnalytics in a two-column grid through ImagesAdapter, and
 * selections go to the listener given to newInstance. The list is read once each time the view is
 * created, and nothing here reloads it.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.ghostanalytics.GhostAnalytics;
import com.test.quotegenerator.ui.adapters.images.ImagesAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.utils.listeners.ImageSelectedListener;

/**
 * Favorites cards tab fragment.
 */
public class FavoritesFragment extends Fragment {

    /**
     * Held in a plain field rather than in the fragment arguments, so it is set only when the
     * fragment comes from newInstance.
     */
    private ImageSelectedListener imageSelectedListener;

    public static FavoritesFragment newInstance(ImageSelectedListener imageSelectedListener) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.imageSelectedListener = imageSelectedListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        FragmentRecyclerViewBinding binding = DataBindingUtil.bind(view);

        // A fresh RecyclerViewModel that this fragment never changes afterward.
        binding.setViewModel(new RecyclerViewModel());

        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerMenuItems.setHasFixedSize(true);
        // The favorites list and the listener go straight to the adapter; there is no load step or
        // error state here.
        binding.recyclerMenuItems.setAdapter(new ImagesAdapter(getActivity(), GhostAnalytics.instance().getFavoriteImages(),
                imageSelectedListener));

        return view;
    }
}
