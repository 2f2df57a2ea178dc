/*
 * Renders a postcard preview of one picture with one text, and lets a version of that text be
 * swapped in. There are two entry states. A quote with content is previewed at once, and its
 * versions are fetched by prototype id. A quote with only a text id is fetched first: loadVersions
 * replaces the quote, renders it, then calls itself with the new prototype id. The send button
 * reads the quote field when tapped, so it sends whichever version was chosen last.
 */
package com.test.quotegenerator.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityTranslationBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.adapters.texts.QuotesAdapter;
import com.test.quotegenerator.ui.dialog.SendChooserDialog;
import com.test.quotegenerator.utils.PostCardRenderer;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsMessages;

import java.util.List;

/**
 * Previews the postcard of "image_url" with the text "quote" and lists the text's versions (other
 * languages, the user's gender); a version replaces the text. Send opens the chooser. A quote
 * that carries only a text id (a reminder) is loaded first.
 */
public class TranslationActivity extends BaseActivity {

    private ActivityTranslationBinding binding;
    private String imageUrl;
    private Quote quote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_translation);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.content_preview);
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));

        imageUrl = getIntent().getStringExtra("image_url");
        quote = getIntent().getParcelableExtra("quote");
        String imageName = getIntent().getStringExtra("image_name");
        // When the "image_name" extra is absent, the name falls back to the file name taken from
        // the image URL.
        binding.btnSend.setOnClickListener(v -> SendChooserDialog.show(this, imageUrl,
                imageName != null ? imageName : Utils.getFilenameFromUri(imageUrl), quote, false));

        // The "quote" extra must be present, and its content decides which path runs.
        if (quote.getContent() != null) {
            renderPreview();
            loadVersions(quote.getPrototypeId());
        } else {
            loadVersions(quote.getTextId());
        }
    }

    /**
     * The texts of a prototype are its versions. A text id instead gives that one text, which
     * then becomes the quote and is looked up by its prototype.
     */
    private void loadVersions(String id) {
        ApiClient.getInstance().getCoreApiService().getQuotesFromRealizations(AppConfiguration.getAppAreaId(), id)
                .enqueue(new Callback<List<Quote>>(this) {
                    @Override
                    public void onDataLoaded(List<Quote> versions) {
                        // An empty reply ends the chain. In the text-id path, renderPreview, which
                        // enables send, then never runs.
                        if (versions == null || versions.isEmpty()) {
                            return;
                        }
                        // Content still null means this reply answered a text id. Its first text
                        // becomes the quote, and the next call lists versions for that quote's
                        // prototype.
                        if (quote.getContent() == null) {
                            quote = versions.get(0);
                            renderPreview();
                            loadVersions(quote.getPrototypeId());
                            return;
                        }
                        // Versions are filtered by gender only, so other languages stay listed;
                        // tapping one re-renders the preview with it.
                        binding.recyclerMenuItems.setAdapter(new QuotesAdapter(UtilsMessages.filterQuotesByGenderOnly(versions), (version, view) -> {
                            quote = version;
                            renderPreview();
                        }));
                    }
                });
    }

    private void renderPreview() {
        // Send is enabled once any text is shown, and the spinner stays until rendering ends.
        binding.btnSend.setEnabled(true);
        binding.progress.setVisibility(View.VISIBLE);
        PostCardRenderer.renderPostCardPreviewImage(this, imageUrl, quote.getContent(), false)
                .doFinally(() -> binding.progress.setVisibility(View.GONE))
                .subscribe(bitmap -> binding.ivPreview.setImageBitmap(bitmap));
    }
}
