/*
 * Shows the popular texts of one intention and sends a chosen text as a sticker over a picture the
 * user picks. Without the "text_mode" extra, the screen hands off to the most popular stickers
 * screen and closes before any layout is set. In text mode the intention comes from the extra or,
 * failing that, from a picker. loadTexts needs the intention set, since it reads its label, id and
 * image path.
 */
package com.test.quotegenerator.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityPopularContentBinding;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.activities.stickers.StickersMostPopularActivity;
import com.test.quotegenerator.ui.adapters.texts.QuotesAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.Utils;

/**
 * Popular content. Text mode ("text_mode") lists the popular texts of an intention
 * ("preselectedIntention", else picked first); a text is sent with a picture picked from the
 * intention's pictures. Image mode is the most popular stickers screen.
 */
public class PopularContentActivity extends BaseActivity {

    private final RecyclerViewModel viewModel = new RecyclerViewModel();
    private ActivityPopularContentBinding binding;
    private Intention intention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return matters: binding stays null on this path, so none of the setup below may run.
        if (!getIntent().getBooleanExtra("text_mode", false)) {
            startActivity(new Intent(this, StickersMostPopularActivity.class));
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_popular_content);
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.content_popular_texts);
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));

        // A null extra means no preset intention; the picker then supplies one, and loadTexts runs
        // only after it does.
        intention = getIntent().getParcelableExtra("preselectedIntention");
        if (intention != null) {
            loadTexts();
        } else {
            PickHelper.with(this).pickIntention(null, null).subscribe(picked -> {
                intention = picked;
                loadTexts();
            });
        }
    }

    private void loadTexts() {
        // The intention's label replaces the generic title set in onCreate.
        binding.toolbar.setTitle(intention.getLabel());
        viewModel.isDataLoading.set(true);
        DataManager.requestPopularTextsForIntention(intention.getIntentionId())
                .doFinally(() -> viewModel.isDataLoading.set(false))
                .subscribe(quotes -> {
                    // The intention is marked shown only once its texts arrive, so a request that
                    // never delivers leaves it unmarked.
                    PrefManager.instance().setPopularWasShown(intention.getIntentionId());
                    // Each tap starts a new picture pick from the intention's image path, and the
                    // chosen URL goes with the tapped quote to shareSticker.
                    binding.recyclerMenuItems.setAdapter(new QuotesAdapter(quotes, (quote, view) ->
                            PickHelper.with(this).pickImage(intention.getImagePath(), getString(R.string.choose_picture))
                                    .subscribe(imageUrl -> Utils.shareSticker(this, imageUrl, quote))));
                });
    }
}
