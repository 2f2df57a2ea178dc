/*
 * Shows a grid of pictures fetched for the image path passed in the launching intent. The user can
 * switch between two and three columns, open the GIF composer or GIF search for the same path, or
 * pick a picture to go on to text recommendations. onCreate reads the extras, binds the layout
 * with the activity as its view model, builds the grid from the saved gallery preference and
 * starts the network load. The load callback builds the adapter and puts a span lookup on the
 * current layout manager; a later layout switch carries that lookup over to the new manager.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityStickersImagesBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.activities.GifComposerActivity;
import com.test.quotegenerator.ui.activities.GifsListActivity;
import com.test.quotegenerator.ui.activities.recommendation.TextsRecommendationActivity;
import com.test.quotegenerator.ui.adapters.images.ImagesAdapter;
import com.test.quotegenerator.utils.listeners.ImageSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickersImagesActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String INTENTION_ID = "intention_id";
    public static final String IMAGE_PATH = "image_path";

    /**
     * Packs the three extras that onCreate and the button handlers read back; the title is used
     * only when GIF search is opened.
     */
    public static void show(Activity activity, String imagePath, String intentionId, String title) {
        Intent intent = new Intent(activity, StickersImagesActivity.class);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(INTENTION_ID, intentionId);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Passed to the request callback, and public so the data-bound layout can reach it through the
     * view model.
     */
    public final ObservableBoolean isDataLoading = new ObservableBoolean(false);

    private ActivityStickersImagesBinding binding;
    private GridLayoutManager listLayoutManager;
    private String imagePath;
    private String intentionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The selection listener reads this context back and forwards it as the "context" extra.
        AnalyticsHelper.setImageTextContext("Normal");

        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        intentionId = getIntent().getStringExtra(INTENTION_ID);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stickers_images);
        binding.setViewModel(this);
        // Three columns in gallery mode, otherwise two. No span lookup exists yet, so every item
        // takes one cell until the load finishes.
        listLayoutManager = new GridLayoutManager(this, PrefManager.instance().isGalleryMode() ? 3 : 2);
        binding.recyclerMenuItems.setHasFixedSize(true);
        binding.recyclerMenuItems.setLayoutManager(listLayoutManager);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The callback sets the span lookup on listLayoutManager, so the manager must already
        // exist when the request starts.
        loadImagesByPath();

        updateSwitchButtons(PrefManager.instance().isGalleryMode());
        binding.btn2x2.setOnClickListener(view -> updateGalleryLayout(false));
        binding.btn3x3.setOnClickListener(view -> updateGalleryLayout(true));
        binding.btnGifPreview.setOnClickListener(view -> {
           Intent intent = new Intent(this, GifComposerActivity.class);
           intent.putExtra(IMAGE_PATH, imagePath);
           startActivity(intent);
        });
        binding.btnGifSearch.setOnClickListener(view -> GifsListActivity.start(this, getIntent().getStringExtra(TITLE), imagePath));
    }

    /**
     * Builds a new manager instead of changing the span count, and copies over the existing lookup
     * so that full-row items keep spanning the row.
     */
    private void updateGalleryLayout(boolean isGallery) {
        // The preference is saved before the new manager is attached because the lookup reads
        // gallery mode on every call. Switching to 3x3 then makes full-row items return 3.
        PrefManager.instance().setGalleryMode(isGallery);
        updateSwitchButtons(isGallery);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = listLayoutManager.getSpanSizeLookup();
        listLayoutManager = new GridLayoutManager(this, isGallery ? 3 : 2);
        listLayoutManager.setSpanSizeLookup(spanSizeLookup);
        binding.recyclerMenuItems.setLayoutManager(listLayoutManager);
    }

    private void updateSwitchButtons(boolean isGallery) {
        binding.btn2x2.setImageResource(isGallery ? R.drawable.ic_2x2_off : R.drawable.ic_2x2_on);
        binding.btn3x3.setImageResource(isGallery ? R.drawable.ic_3x3_on : R.drawable.ic_3x3_off);
    }

    private void loadImagesByPath() {
        ApiClient.getInstance().getPictureService().getPicturesByPath(imagePath).enqueue(new Callback<List<String>>(this, isDataLoading) {
            @Override
            public void onDataLoaded(final List<String> responseList) {
                // A null response leaves the grid without an adapter, so nothing is shown.
                if (responseList != null) {
                    List<String> pictureUrlList = new ArrayList<>();
                    for (String picturePath : responseList) {
                        // The server returns relative paths; each one gets the configured picture
                        // base URL prefixed to it.
                        pictureUrlList.add(AppConfiguration.getPictureBaseUrl() + picturePath);
                    }
                    // Shuffled so the order of pictures differs from one load to the next.
                    Collections.shuffle(pictureUrlList);
                    final ImagesAdapter imagesAdapter = new ImagesAdapter(StickersImagesActivity.this, pictureUrlList);
                    imagesAdapter.setImageSelectedListener(imageSelectedListener);
                    if (PrefManager.instance().isFreeVersion() && AppConfiguration.isShowNativeAdverts()) {
                        imagesAdapter.showNativeAds();
                    }

                    // Images take one cell; view type 1 spans the full row
                    listLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (imagesAdapter.getItemViewType(position)) {
                                case 0:
                                    return 1;
                                case 1:
                                    // A full row equals the current column count taken from the
                                    // preference: 3 in gallery mode, 2 otherwise.
                                    return PrefManager.instance().isGalleryMode() ? 3 : 2;
                                default:
                                    return -1;
                            }
                        }
                    });

                    binding.recyclerMenuItems.setAdapter(imagesAdapter);
                }
            }
        });
    }

    /**
     * Created when the activity is constructed, but imagePath and intentionId are read only on
     * selection, so they carry the values set in onCreate.
     */
    private ImageSelectedListener imageSelectedListener = new ImageSelectedListener() {
        @Override
        public void onImageSelected(String imageUrl, String providerLogoUrl) {
            Intent intent = new Intent(StickersImagesActivity.this, TextsRecommendationActivity.class);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra(IMAGE_PATH, imagePath);
            intent.putExtra(INTENTION_ID, intentionId);
            intent.putExtra("context", AnalyticsHelper.getImageTextContext());
            startActivity(intent);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records the event on each back press, after the default back handling has run.
        AnalyticsHelper.sendEvent("BackFromThemes");
    }
}
