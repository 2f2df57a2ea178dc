package com.test.quotegenerator.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemMoodMenuBinding;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.utils.AssetsManager;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;

import java.util.List;

/**
 * Grid cells of recipients: picture and label.
 */
public class MoodMenuAdapter extends RecyclerView.Adapter<MoodMenuAdapter.Holder> {
    private final List<MoodMenuItem> items;
    private final MoodMenuItemSelectedListener listener;

    public MoodMenuAdapter(List<MoodMenuItem> items, MoodMenuItemSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_mood_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoodMenuItem item = items.get(position);
        holder.binding.tvTitle.setText(item.getLabel());
        Glide.with(holder.itemView).load(AssetsManager.getImageUri(holder.itemView.getContext(), item.getImageAsset()))
                .into(holder.binding.ivImage);
        holder.itemView.setOnClickListener(v -> listener.onMoodMenuItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemMoodMenuBinding binding;

        Holder(ItemMoodMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
