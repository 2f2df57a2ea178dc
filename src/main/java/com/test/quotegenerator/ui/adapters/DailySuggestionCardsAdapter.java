/*
 * Holds the card list behind a fling-swipe stack view. Cards are appended in batches and removed
 * one at a time, and each change tells the view to redraw. A new item view is inflated on every
 * getView call and filled by DailySuggestionAdapter's shared bind. The click listener set on the
 * fling view shares the tapped card through the same helper.
 */
package com.test.quotegenerator.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemDailySuggestionBinding;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.ui.adapters.images.DailySuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The card stack of the vote tab; position 0 is the top card. Tapping the top card shares it.
 */
public class DailySuggestionCardsAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<DailySuggestion> cards = new ArrayList<>();

    public DailySuggestionCardsAdapter(Activity activity, SwipeFlingAdapterView flingView) {
        this.activity = activity;
        // Registered once on the fling view rather than per item view. The card it receives is the
        // object from getItem, hence the cast.
        flingView.setOnItemClickListener((position, card) -> DailySuggestionAdapter.share(activity, (DailySuggestion) card));
    }

    public void addCards(List<DailySuggestion> items) {
        cards.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItemAtTop(int position) {
        // Takes a list index; since the top card is at 0, removing the swiped top card means
        // passing 0. An index outside the list throws IndexOutOfBoundsException.
        cards.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public DailySuggestion getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a card's id shifts each time a card above it is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates and binds a new card.
        ItemDailySuggestionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_daily_suggestion, parent, false);
        DailySuggestionAdapter.bind(binding, getItem(position));
        return binding.getRoot();
    }
}
