/*
 * Shows each preview's GIF, loaded from the picture base URL with the preview's path appended. A
 * tap opens GifPreviewDialog with the same URL and the tapped image view's height on screen. The
 * activity is used for inflating and for Glide, and it hosts the dialog, which needs it to be an
 * AppCompatActivity.
 */
package com.test.quotegenerator.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemAnimatedGifPreviewBinding;
import com.test.quotegenerator.io.model.ImagePreview;
import com.test.quotegenerator.ui.dialog.GifPreviewDialog;

import java.util.List;

/**
 * Animated GIF examples; tapping one opens it in GifPreviewDialog at the row's height.
 */
public class GifPreviewsAdapter extends RecyclerView.Adapter<GifPreviewsAdapter.Holder> {
    private final Activity activity;
    private final List<ImagePreview> previews;

    public GifPreviewsAdapter(Activity activity, List<ImagePreview> previews) {
        this.activity = activity;
        this.previews = previews;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_animated_gif_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Base URL and path are joined as they are, with no separator added between them.
        String url = AppConfiguration.getPictureBaseUrl() + previews.get(position).getPath();
        Glide.with(activity).load(url).into(holder.binding.ivGif);
        holder.binding.ivGif.setOnClickListener(v ->
                GifPreviewDialog.show((AppCompatActivity) activity, url, holder.binding.ivGif.getHeight()));
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemAnimatedGifPreviewBinding binding;

        Holder(ItemAnimatedGifPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
