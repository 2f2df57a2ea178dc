/*
 * Uses the same rows, binding, image loading and click reporting as IntentionsAdapter, drawn with
 * the bonus-content row layout.
 */
package com.test.quotegenerator.ui.adapters;

import android.app.Activity;

import com.test.quotegenerator.R;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;

import java.util.List;

/**
 * Rows of bonus themes and intentions still to unlock.
 */
public class BonusContentAdapter extends IntentionsAdapter {

    public BonusContentAdapter(Activity activity, List<MoodMenuItem> items, MoodMenuItemSelectedListener listener) {
        // That layout's binding must be an ItemIntentionBinding, because the parent's holder
        // stores that type.
        super(items, listener, R.layout.item_bonus_content);
    }
}
