package com.test.quotegenerator.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemBonusContentBinding;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.utils.AssetsManager;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;

import java.util.List;

/**
 * Rows of bonus themes and intentions still to unlock.
 */
public class BonusContentAdapter extends RecyclerView.Adapter<BonusContentAdapter.Holder> {
    private final Activity activity;
    private final List<MoodMenuItem> items;
    private final MoodMenuItemSelectedListener listener;

    public BonusContentAdapter(Activity activity, List<MoodMenuItem> items, MoodMenuItemSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_bonus_content, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoodMenuItem item = items.get(position);
        holder.binding.tvTitle.setText(item.getLabel());
        Glide.with(activity).load(AssetsManager.getImageUri(activity, item.getImageAsset())).into(holder.binding.ivImage);
        holder.itemView.setOnClickListener(v -> listener.onMoodMenuItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemBonusContentBinding binding;

        Holder(ItemBonusContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
