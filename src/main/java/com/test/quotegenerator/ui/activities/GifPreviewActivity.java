/*
 * Previews a GIF stored at PostCardRenderer's share location and lets the user send it, or first
 * overlay chosen text when the GIF has no id. openGifPreview downloads a remote GIF and then opens
 * the screen with its id. Without an id, the button runs an intention pick and then a text pick,
 * and the text is rendered onto the GIF. Each change to the file makes the preview reload it with
 * caching off, because the URI stays the same.
 */
package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityGifPreviewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.dialog.SendGifDialog;
import com.test.quotegenerator.utils.PostCardRenderer;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsUI;

public class GifPreviewActivity extends BaseActivity {

    private static final String GIF_ID = "gif_id";

    private ActivityGifPreviewBinding binding;
    private String gifId;

    /**
     * A progress dialog covers the download. The screen opens only when the download reports
     * success; otherwise the dialog just closes.
     */
    public static void openGifPreview(Activity activity, String gifUrl, String id) {
        AnalyticsHelper.sendEvent("GifCategoriesPreviewOpen", id);

        ProgressDialog progressDialog = UtilsUI.showProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.processing_image));

        Utils.requestDownloadFile(activity, gifUrl, "test.gif").subscribe(result -> {
            progressDialog.dismiss();

            if (result) {
                Intent intent = new Intent(activity, GifPreviewActivity.class);
                intent.putExtra(GIF_ID, id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gif_preview);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Glide.with(this).load(PostCardRenderer.getShareGifUri())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(binding.ivGifPreview);

        binding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_send) {
                sendGif();
                return true;
            }
            return false;
        });

        // An id marks a downloaded GIF: the button then reads Send and analytics use the trending
        // and categories event names.
        gifId = getIntent().getStringExtra(GIF_ID);

        if (gifId != null) {
            binding.btnAddText.setText(R.string.send);
        }

        binding.btnAddText.setOnClickListener(v -> {
            if (gifId != null) {
                sendGif();
            } else {
                // The picks are nested: the chosen intention's id limits the text choices, and the
                // picked text goes to addTextToGif.
                PickHelper.with(this).pickIntention("47B7E9")
                        .subscribe(intention -> {
                            PickHelper.with(this)
                                    .pickText(intention.getIntentionId()).subscribe(result -> addTextToGif(result));
                        });
            }
        });

        if (gifId != null) {
            AnalyticsHelper.sendEvent("GifTrendingPreviewOpen", gifId);
        } else {
            AnalyticsHelper.sendEvent("GifPreviewOpen");
        }
    }

    final void addTextToGif(String text) {
        ProgressDialog progressDialog = UtilsUI.showProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing_image));
        PostCardRenderer.addTextToGif(this, text).subscribe(result -> {
            // Dismisses only while the activity is alive and the dialog is still showing, so a
            // late result does not touch a dialog whose window is gone.
            if (!isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Reloads the re-rendered GIF from the same URI.
            Glide.with(this).load(PostCardRenderer.getShareGifUri())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(binding.ivGifPreview);
        });
    }

    private void sendGif() {
        if (gifId != null) {
            // Both send events are logged for any GIF with an id, matching how openGifPreview logs
            // a categories open while onCreate logs a trending open.
            AnalyticsHelper.sendEvent("GifTrendingSend", gifId);
            AnalyticsHelper.sendEvent("GifCategoriesSend", gifId);
        } else {
            AnalyticsHelper.sendEvent("GifSend");
        }

        SendGifDialog.show(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_send, menu);
        return true;
    }
}
