/*
 * Shows a grid of a folder's pictures and turns the ones the user picks into a GIF. onCreate lists
 * the folder through PictureService, turns each path into a full URL and hands the list to
 * PicturesAdapter. The adapter and createGif share the frames list: taps toggle entries and
 * renumber the grid, and createGif loads them in list order. Rendering runs off the main thread,
 * and the preview opens only after PostCardRenderer reports the file written.
 */
package com.test.quotegenerator.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityGifComposerBinding;
import com.test.quotegenerator.databinding.ItemImageSimpleBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.utils.PostCardRenderer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds a GIF from pictures of a category (extra "image_path"). Tapped pictures become frames in
 * tap order; the GIF is written to the share GIF file and opened in the preview, where text can be
 * added.
 */
public class GifComposerActivity extends BaseActivity {

    /**
     * Selected picture URLs in tap order. A tap removes a URL that is already present, so each URL
     * appears at most once.
     */
    private final List<String> frames = new ArrayList<>();
    /**
     * Its isDataLoading flag is bound to the layout and is set around the GIF render.
     */
    private final RecyclerViewModel viewModel = new RecyclerViewModel();
    private ActivityGifComposerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gif_composer);
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.content_gif_composer_title);
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(this, 3));
        binding.btnCreate.setOnClickListener(v -> createGif());

        // The image_path extra names the folder to list. The call is enqueued, so the grid fills
        // once the response arrives.
        ApiClient.getInstance().getPictureService().getPicturesByPath(getIntent().getStringExtra("image_path"))
                .enqueue(new Callback<List<String>>(this, viewModel.isDataLoading) {
                    @Override
                    public void onDataLoaded(List<String> paths) {
                        // A null list leaves the grid with no adapter, so nothing is shown.
                        if (paths != null) {
                            List<String> urls = new ArrayList<>();
                            for (String path : paths) {
                                // Paths come back relative to the picture base URL, so base + path
                                // gives a URL Glide can load.
                                urls.add(AppConfiguration.getPictureBaseUrl() + path);
                            }
                            binding.recyclerMenuItems.setAdapter(new PicturesAdapter(urls));
                        }
                    }
                });
    }

    private void createGif() {
        // The loading state is set and the button disabled until doFinally, so a second tap cannot
        // start a parallel render.
        viewModel.isDataLoading.set(true);
        binding.btnCreate.setEnabled(false);
        // subscribeOn(Schedulers.io()) runs this callable off the main thread, where Glide's
        // blocking submit().get() is allowed. Bitmaps are built in frames order, so tap order
        // becomes frame order.
        Observable.fromCallable(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            for (String url : frames) {
                // A failed download throws, which ends the chain in the error handler with a
                // toast.
                bitmaps.add(Glide.with(this).asBitmap().load(url).submit().get());
            }
            // The bitmaps then go to PostCardRenderer.generateGifFromBitmaps. Its boolean result
            // is observed on the main thread, so the views can be touched.
            return bitmaps;
        })
                .subscribeOn(Schedulers.io())
                .flatMap(bitmaps -> PostCardRenderer.generateGifFromBitmaps(this, bitmaps))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success or error alike, so the loading state and the
                    // button are always restored.
                    viewModel.isDataLoading.set(false);
                    binding.btnCreate.setEnabled(true);
                })
                .subscribe(written -> {
                    // false means nothing was written, so the preview opens only for a written
                    // GIF.
                    if (written) {
                        // Without a gif id the preview offers to add a text.
                        startActivity(new Intent(this, GifPreviewActivity.class));
                    } else {
                        Toast.makeText(this, R.string.status_error, Toast.LENGTH_SHORT).show();
                    }
                }, error -> Toast.makeText(this, R.string.status_error, Toast.LENGTH_SHORT).show());
    }

    /**
     * An inner class, so it reads and changes the activity's frames list directly.
     */
    private class PicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;

        PicturesAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemImageSimpleBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_image_simple, parent, false);
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(itemBinding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = urls.get(position);
            ItemImageSimpleBinding itemBinding = DataBindingUtil.bind(holder.itemView);
            Glide.with(holder.itemView).load(url).into(itemBinding.ivImage);
            // indexOf gives the tap position: with frames [u2, u5], u5 shows 2, and an unselected
            // u3 gets -1 and is hidden.
            int frame = frames.indexOf(url);
            itemBinding.tvNumber.setVisibility(frame < 0 ? View.GONE : View.VISIBLE);
            itemBinding.tvNumber.setText(String.valueOf(frame + 1));
            holder.itemView.setOnClickListener(v -> {
                // remove returns false when the URL is not selected, so one tap toggles it.
                // Selecting appends at the end, and deselecting shifts every later number down by
                // one.
                if (!frames.remove(url)) {
                    frames.add(url);
                }
                // A GIF needs at least two frames, so the button stays disabled with one or none.
                binding.btnCreate.setEnabled(frames.size() > 1);
                // A full refresh is needed because a deselect renumbers every later frame, not
                // just the tapped item.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
