/*
 * Shows a three-column grid of GIF themes read from the bundled asset gif_themes.json, and opens
 * GifsListActivity for a tapped theme. onCreateView parses the JSON with Gson into a ThemeResponse
 * and wraps each theme in a MoodMenuItem, in file order. It hands that list to an
 * IntentionGridAdapter wired to itemSelectedListener. Because the data comes from the package
 * rather than a request, refresh only reports completion and the tab says refresh is not enabled.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.ThemeResponse;
import com.test.quotegenerator.ui.activities.GifsListActivity;
import com.test.quotegenerator.ui.adapters.texts.IntentionGridAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.MarginDecoration;
import com.test.quotegenerator.utils.AssetsManager;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CategoriesGifFragment extends RefreshableFragment {

    private RecyclerViewModel recyclerViewModel;
    private FragmentRecyclerViewBinding binding;

    /**
     * The label becomes the list title and the image path is passed on to GifsListActivity. The
     * item id is used only in the analytics event.
     */
    private MoodMenuItemSelectedListener itemSelectedListener = item -> {
        AnalyticsHelper.sendOneTimeEvent("FirstTabGifInteraction", false);
        AnalyticsHelper.sendEvent("GifCategoriesPreviewOpen", item.getId());
        GifsListActivity.start(getActivity(), item.getLabel(), item.getImagePath());
    };

    public CategoriesGifFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        binding = DataBindingUtil.bind(rootView);
        // A new view model is made on each view creation, so a recreated view starts with cleared
        // flags.
        recyclerViewModel = new RecyclerViewModel();
        binding.setViewModel(recyclerViewModel);

        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerMenuItems.setHasFixedSize(true);
        binding.recyclerMenuItems.addItemDecoration(new MarginDecoration(10));

        // The asset is read and parsed on the calling thread while the view is built. The JSON
        // must yield a ThemeResponse with a themes list, since the loop dereferences both.
        String json = AssetsManager.getStringFromAssetFile(getContext(), "gif_themes.json");

        Gson gson = new Gson();
        ThemeResponse response = gson.fromJson(json, ThemeResponse.class);

        List<MoodMenuItem> themes = new ArrayList<>();

        for (ThemeResponse.Theme theme : response.getThemes()) {
            MoodMenuItem moodMenuItem = new MoodMenuItem(theme);
            themes.add(moodMenuItem);
        }

        IntentionGridAdapter adapter = new IntentionGridAdapter(themes, itemSelectedListener);
        binding.recyclerMenuItems.setAdapter(adapter);

        binding.recyclerMenuItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AnalyticsHelper.sendOneTimeEvent("FirstTabGifInteraction", false);
            }
        });

        // Retry goes through refresh, which here only notifies a non-null listener and does not
        // reparse the asset.
        binding.btnRetry.setOnClickListener(v -> refresh(null));

        return rootView;
    }


    @Override
    public void refresh(RefreshListener refreshListener) {
        // Completes at once. A null listener is allowed, as the retry button passes one.
        if (refreshListener != null) {
            refreshListener.onRefreshed();
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
