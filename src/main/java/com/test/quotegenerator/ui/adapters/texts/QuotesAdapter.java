/*
 * Shows a list of Quote texts, one bound row each, and reports a tapped row with its view to a
 * QuoteSelectedListener. When animated selection is on, the tap first plays a 300 ms pulse on the
 * row and calls the listener only when that animation ends. Otherwise the listener is called at
 * once.
 */
package com.test.quotegenerator.ui.adapters.texts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemQuoteRecommendationBinding;
import com.test.quotegenerator.io.model.texts.Quote;

import java.util.List;

/**
 * One row per text. With animated selection the tapped row pulses before the listener runs.
 */
public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.Holder> {

    public interface QuoteSelectedListener {
        /**
         * view is the row that was tapped.
         */
        void onQuoteSelected(Quote item, View view);
    }

    private final List<Quote> quotes;
    private final QuoteSelectedListener listener;
    /**
     * Off by default and read at tap time, so changing it needs no rebind.
     */
    private boolean animatedSelection;

    public QuotesAdapter(List<Quote> quotes, QuoteSelectedListener listener) {
        this.quotes = quotes;
        this.listener = listener;
    }

    public void setAnimatedSelection(boolean animatedSelection) {
        this.animatedSelection = animatedSelection;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_quote_recommendation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Quote quote = quotes.get(position);
        holder.binding.tvText.setText(quote.getContent());
        // Replaced on each bind so the lambda holds the quote now shown in this row.
        holder.itemView.setOnClickListener(v -> {
            if (animatedSelection) {
                // The listener runs from onEnd, so it fires about 300 ms after the tap instead of
                // immediately.
                YoYo.with(Techniques.Pulse).duration(300).onEnd(animator -> listener.onQuoteSelected(quote, v)).playOn(v);
            } else {
                listener.onQuoteSelected(quote, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemQuoteRecommendationBinding binding;

        Holder(ItemQuoteRecommendationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
