/*
 * Binds a list of MoodMenuItem to grid cells through a small holder that keeps each cell's data
 * binding. Each bind sets the label, shows the new badge only when AppConfiguration reports the
 * item's id as recently unlocked, and loads the item's bundled image through AssetsManager into
 * Glide. A tap on the cell hands that item back to the listener.
 */
package com.test.quotegenerator.ui.adapters.texts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemIntentionGridBinding;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.utils.AssetsManager;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;

import java.util.List;

/**
 * Grid cells of categories. Items unlocked in this session carry a "new" badge.
 */
public class IntentionGridAdapter extends RecyclerView.Adapter<IntentionGridAdapter.Holder> {
    private final List<MoodMenuItem> items;
    private final MoodMenuItemSelectedListener listener;

    public IntentionGridAdapter(List<MoodMenuItem> items, MoodMenuItemSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached; RecyclerView attaches it itself.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_intention_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoodMenuItem item = items.get(position);
        holder.binding.tvTitle.setText(item.getLabel());
        // Visibility is set both ways on every bind, so a recycled cell never keeps the badge of
        // its earlier item.
        holder.binding.tvNew.setVisibility(AppConfiguration.isThemeRecentlyUnlocked(item.getId()) ? View.VISIBLE : View.GONE);
        Glide.with(holder.itemView).load(AssetsManager.getImageUri(holder.itemView.getContext(), item.getImageAsset()))
                .into(holder.binding.ivImage);
        // The listener sits on the container view, not the root, and is replaced on every bind so
        // it always carries the item now shown.
        holder.binding.container.setOnClickListener(v -> listener.onMoodMenuItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the binding so onBindViewHolder reaches the views without lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ItemIntentionGridBinding binding;

        Holder(ItemIntentionGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
