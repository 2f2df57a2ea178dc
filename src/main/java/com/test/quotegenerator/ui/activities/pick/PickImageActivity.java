/*
 * Lists the picture paths of the folder named in extra PickHelper.PATH, turns each into a full URL
 * with the picture base URL, and shows them in a three-column grid. Tapping a picture emits its
 * URL into PickHelper.images and closes the screen, which completes the pickImage stream with that
 * URL.
 */
package com.test.quotegenerator.ui.activities.pick;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.adapters.images.ImagesAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a folder on the picture server.
 */
public class PickImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerViewModel viewModel = new RecyclerViewModel();
        ActivityRecyclerViewBinding binding = PickHelper.setUpScreen(this, viewModel, getIntent().getStringExtra(PickHelper.TITLE));
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(this, 3));

        ApiClient.getInstance().getPictureService().getPicturesByPath(getIntent().getStringExtra(PickHelper.PATH))
                .enqueue(new Callback<List<String>>(this, viewModel.isDataLoading) {
                    @Override
                    public void onDataLoaded(List<String> data) {
                        // On a null answer no adapter is set, and leaving the screen emits
                        // nothing.
                        if (data == null) return;
                        List<String> urls = new ArrayList<>();
                        for (String path : data) {
                            // The base URL and the path are joined with no separator added, so any
                            // slash must already be in one of them.
                            urls.add(AppConfiguration.getPictureBaseUrl() + path);
                        }
                        binding.recyclerMenuItems.setAdapter(new ImagesAdapter(PickImageActivity.this, urls, (url, path) -> {
                            // Emitting before finish lets the caller's chain carry on with the URL
                            // while this screen closes.
                            PickHelper.images.onNext(url);
                            finish();
                        }));
                    }
                });
    }
}
