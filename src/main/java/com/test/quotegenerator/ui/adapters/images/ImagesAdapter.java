/*
 * A RecyclerView adapter for a picture grid that can interleave banner adverts once showNativeAds
 * has been called. getItemViewType, onBindViewHolder and getItemCount all map adapter rows to the
 * images list with the same seven-row cycle. In that cycle rows 6, 13, 20 and so on are adverts,
 * and every other row shifts back by the number of adverts before it. A tap on a picture reports
 * its URL to the optional listener, which can be set or replaced after construction.
 */
package com.test.quotegenerator.ui.adapters.images;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemPictureBinding;
import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.utils.listeners.ImageSelectedListener;

import java.util.List;

/**
 * Picture grid (view type 0). After showNativeAds() every seventh row is a full-width advert
 * (view type 1) following six pictures.
 */
public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cycle length: six pictures, then one advert.
     */
    private static final int AD_EVERY = 7;

    private final Activity activity;
    private final List<String> images;
    private ImageSelectedListener imageSelectedListener;
    private boolean showAds;

    public ImagesAdapter(Activity activity, List<String> images) {
        this(activity, images, null);
    }

    public ImagesAdapter(Activity activity, List<String> images, ImageSelectedListener imageSelectedListener) {
        this.activity = activity;
        this.images = images;
        this.imageSelectedListener = imageSelectedListener;
    }

    public void setImageSelectedListener(ImageSelectedListener imageSelectedListener) {
        this.imageSelectedListener = imageSelectedListener;
    }

    public void showNativeAds() {
        showAds = true;
        // A full refresh is needed because turning on adverts changes both the row count and the
        // type of existing rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With AD_EVERY 7, positions 6, 13 and 20 give 1 (advert); without adverts every row is 0.
        return showAds && position % AD_EVERY == AD_EVERY - 1 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.SMART_BANNER);
            AdvertPlacements.Placement banner = AppConfiguration.getAdvertPlacements().getPermanentBanner();
            // The unit id is set only when a permanent banner placement exists.
            if (banner != null) {
                adView.setAdUnitId(banner.getID());
            }
            // Each advert holder requests its ad once, when created; binding does nothing more for
            // it.
            adView.loadAd(new AdRequest.Builder().build());
            return new RecyclerView.ViewHolder(adView) {
            };
        }
        ItemPictureBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_picture, parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Advert rows need no binding because their AdView was loaded at creation.
            return;
        }
        // Subtract the adverts before this row: position 8 has 8 / 7 = 1 advert before it and
        // shows images[7], while position 5 shows images[5].
        String url = images.get(showAds ? position - position / AD_EVERY : position);
        ItemPictureBinding binding = DataBindingUtil.bind(holder.itemView);
        Glide.with(activity).load(url).into(binding.ivImage);
        binding.ivImage.setOnClickListener(v -> {
            if (imageSelectedListener != null) {
                // Only the URL is reported; the second argument is always null here.
                imageSelectedListener.onImageSelected(url, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one advert per six pictures: 12 images give 12 + 2 = 14 rows with adverts at 6 and
        // 13, and 13 images give 15 rows.
        return showAds ? images.size() + images.size() / (AD_EVERY - 1) : images.size();
    }
}
