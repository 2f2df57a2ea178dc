/*
 * Shows the GIFs under one image path in a two-column grid and opens a preview for the one tapped.
 * The static start method packs a title and the path into intent extras, and onCreate reads both
 * back. onCreate then sets the title and asks DataManager for the GIFs of that path while the view
 * model's loading flag is up. The adapter is built only when the list arrives.
 */
package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityGifsListBinding;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.ui.adapters.images.ImagesAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

/**
 * The GIFs of a category path. Tapping one downloads it and opens its preview.
 */
public class GifsListActivity extends BaseActivity {
    /**
     * Extra keys shared by start and onCreate, so both sides must use these same constants.
     */
    private static final String TITLE = "title";
    private static final String IMAGE_PATH = "image_path";

    public static void start(Activity activity, String title, String imagePath) {
        Intent intent = new Intent(activity, GifsListActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(IMAGE_PATH, imagePath);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGifsListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_gifs_list);
        RecyclerViewModel viewModel = new RecyclerViewModel();
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(getIntent().getStringExtra(TITLE));
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(this, 2));

        // Raised before the request so the bound progress shows; doFinally lowers it once the
        // request ends.
        viewModel.isDataLoading.set(true);
        // Each GIF URL must have at least two path segments, because get(1) reads the second one;
        // for a path /media/abc/200.gif the segments are media, abc and 200.gif, so the id is abc.
        DataManager.requestTrendingGifs(getIntent().getStringExtra(IMAGE_PATH))
                .doFinally(() -> viewModel.isDataLoading.set(false))
                // The GIF id is the path segment before the file name: .../media/<id>/200.gif
                .subscribe(gifs -> binding.recyclerMenuItems.setAdapter(new ImagesAdapter(this, gifs,
                        (gifUrl, unused) -> GifPreviewActivity.openGifPreview(this, gifUrl, Uri.parse(gifUrl).getPathSegments().get(1)))));
    }
}
