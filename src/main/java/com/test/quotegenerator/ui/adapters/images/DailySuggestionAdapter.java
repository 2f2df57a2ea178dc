/*
 * A RecyclerView adapter over a mixed list where each DailySuggestionItem is either a header or a
 * suggestion. getItemViewType returns 1 for headers and 0 otherwise, and onCreateViewHolder and
 * onBindViewHolder branch on that same split. Headers are bold TextViews built in code.
 * Suggestions are data-bound rows filled by the static bind, which other code can reuse. A tap on
 * a suggestion goes through the static share, which builds a Quote and hands it to
 * Utils.shareSticker with the full-size image URL. The daily-tab flag only decides whether the tap
 * also sends an analytics event first.
 */
package com.test.quotegenerator.ui.adapters.images;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemDailySuggestionBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.io.model.DailySuggestionItem;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.utils.Utils;

import java.util.List;

/**
 * Section headers (view type 1) and suggestions (view type 0). Tapping a suggestion shares it.
 */
public class DailySuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<DailySuggestionItem> items;
    private final boolean isDailyTab;

    public DailySuggestionAdapter(Fragment host, List<DailySuggestionItem> items, boolean isDailyTab) {
        // host.getActivity() is read only once, here, so the fragment must already be attached or
        // a null activity is kept and used later for inflation and sharing.
        this(host.getActivity(), items, isDailyTab);
    }

    /**
     * isDailyTab: the main daily ideas tab, whose first interaction is reported.
     */
    public DailySuggestionAdapter(Activity activity, List<DailySuggestionItem> items, boolean isDailyTab) {
        this.activity = activity;
        this.items = items;
        this.isDailyTab = isDailyTab;
    }

    public static void bind(ItemDailySuggestionBinding binding, DailySuggestion suggestion) {
        binding.tvText.setText(suggestion.getContent());
        // The thumbnail URL is the plain image prefix plus the image name, while share uses the
        // full-size prefix with the same name.
        Glide.with(binding.ivImage).load(Utils.getImagePrefix() + suggestion.getImageName()).into(binding.ivImage);
    }

    /**
     * Shares the suggestion's full-size image with its text.
     */
    public static void share(Activity activity, DailySuggestion suggestion) {
        Quote quote = new Quote(suggestion.getTextId(), suggestion.getPrototypeId(), suggestion.getContent());
        // The cast needs the adapter to be built with an AppCompatActivity; any other Activity
        // throws ClassCastException on tap. The image name is passed alongside the URL.
        Utils.shareSticker((AppCompatActivity) activity, Utils.getFullImagePrefix() + suggestion.getImageName(),
                suggestion.getImageName(), quote);
    }

    @Override
    public int getItemViewType(int position) {
        // For a list [header, s1, s2] this yields types 1, 0, 0.
        return items.get(position).isHeader() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            TextView header = new TextView(activity);
            // These padding values are raw pixels, not dp.
            header.setPadding(32, 32, 32, 8);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        ItemDailySuggestionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_daily_suggestion, parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailySuggestionItem item = items.get(position);
        if (item.isHeader()) {
            ((TextView) holder.itemView).setText(item.getHeaderTitle());
            // Headers get no click listener, so they neither share nor report.
            return;
        }
        // DataBindingUtil.bind returns the binding already attached to an inflated root, so no
        // holder field is needed to reach the views.
        bind(DataBindingUtil.bind(holder.itemView), item.getSuggestion());
        // The listener is replaced on each bind and captures this item, so a recycled row always
        // shares the suggestion it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (isDailyTab) {
                // Only taps in the daily tab send this event; the call is made on every such tap.
                AnalyticsHelper.sendOneTimeEvent("FirstTabDailySuggestionsInteraction", false);
            }
            share(activity, item.getSuggestion());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
