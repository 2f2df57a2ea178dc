/*
 * Shows the image from extra "image_url", then starts two independent loads: the likes percentage
 * for the image's id, and the text list. The image id is what Utils.getFilenameFromUri returns for
 * the URL. The loading flag is raised before subscribing to the texts and cleared by doFinally, so
 * it covers only the text load, while the likes label stays hidden until a value arrives. Tapping
 * a text sends an analytics event with extra "context", which ImagesActivity does not set, so it
 * can be null, and then shares the sticker.
 */
package com.test.quotegenerator.ui.activities.recommendation;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityTextRecommendationBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.adapters.texts.QuotesAdapter;
import com.test.quotegenerator.ui.dialog.HelpUsDialog;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.AppRater;
import com.test.quotegenerator.utils.Utils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Texts for the picked image ("image_url"): those of its intention ("intention_id") when there is
 * one, else the image's popular texts, with the share of people who liked the image. A picked text
 * is shared on the image.
 */
public class TextsRecommendationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTextRecommendationBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_text_recommendation);
        RecyclerViewModel viewModel = new RecyclerViewModel();
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.pick_presentation_title);
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));

        String imageUrl = getIntent().getStringExtra("image_url");
        String imageId = Utils.getFilenameFromUri(imageUrl);
        String intentionId = getIntent().getStringExtra("intention_id");
        Glide.with(this).load(imageUrl).into(binding.ivImage);

        // The label becomes visible only once the counter emits; content_likes formats the
        // percent.
        DataManager.requestLikesCounter(imageId).subscribe(percent -> {
            binding.tvLikes.setText(getString(R.string.content_likes, percent));
            binding.tvLikes.setVisibility(View.VISIBLE);
        });

        viewModel.isDataLoading.set(true);
        // "intention_id" takes precedence; ImagesActivity and FavoritesActivity do not send it, so
        // from those screens the image's popular texts load.
        Observable<List<Quote>> texts = intentionId != null
                ? DataManager.loadPopularTextsForIntention(intentionId) : DataManager.loadPopularTexts(imageId);
        texts.doFinally(() -> viewModel.isDataLoading.set(false))
                .subscribe(quotes -> binding.recyclerMenuItems.setAdapter(new QuotesAdapter(quotes, (quote, view) -> {
                    AnalyticsHelper.sendEvent("Text", "TextSelected", quote.getTextId(), getIntent().getStringExtra("context"));
                    // The share always uses the screen's image URL with the tapped text.
                    Utils.shareSticker(this, imageUrl, quote);
                })));
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including coming back from a share.
        super.onResume();
        // Back from the first share, the user is asked once for a rating.
        if (AppConfiguration.isUserShared() && AppRater.isShowAppRateDialog(this)
                && PrefManager.instance().isFirstTimeAction("RateAfterShare")) {
            // Because && short-circuits, isFirstTimeAction is called only after the share and
            // rater checks pass.
            HelpUsDialog.show(this);
        }
    }
}
