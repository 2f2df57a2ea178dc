/*
 * Binds menu items to rows, each showing its label and an image loaded from the item's asset
 * through AssetsManager, and reports a tapped row's item to the listener. Subclasses reuse all of
 * this by passing their own row layout to the package-level constructor. Every such layout must
 * produce an ItemIntentionBinding, since that is the type the holder stores.
 */
package com.test.quotegenerator.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemIntentionBinding;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.utils.AssetsManager;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;

import java.util.List;

/**
 * One row per menu item: icon and label.
 */
public class IntentionsAdapter extends RecyclerView.Adapter<IntentionsAdapter.Holder> {
    private final List<MoodMenuItem> items;
    private final MoodMenuItemSelectedListener listener;
    /**
     * One layout serves every row, because viewType is not used.
     */
    private final int layoutId;

    public IntentionsAdapter(List<MoodMenuItem> items, MoodMenuItemSelectedListener listener) {
        // Defaults to the plain intention row layout.
        this(items, listener, R.layout.item_intention);
    }

    /**
     * layoutId: a row whose binding extends ItemIntentionBinding.
     */
    IntentionsAdapter(List<MoodMenuItem> items, MoodMenuItemSelectedListener listener, int layoutId) {
        this.items = items;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated binding is taken as an ItemIntentionBinding. A layout whose binding is of
        // another type fails here at runtime with a ClassCastException.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoodMenuItem item = items.get(position);
        holder.binding.tvTitle.setText(item.getLabel());
        Glide.with(holder.itemView).load(AssetsManager.getImageUri(holder.itemView.getContext(), item.getImageAsset()))
                .into(holder.binding.ivImage);
        // The lambda holds the item from this bind, and rebinding a recycled row replaces the
        // listener, so a tap always reports the row's current item.
        holder.itemView.setOnClickListener(v -> listener.onMoodMenuItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemIntentionBinding binding;

        Holder(ItemIntentionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
