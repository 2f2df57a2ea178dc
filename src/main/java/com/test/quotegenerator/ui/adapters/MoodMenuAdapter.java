/*
 * Uses IntentionsAdapter's binding, image loading and click reporting, drawn with the mood-menu
 * cell layout.
 */
package com.test.quotegenerator.ui.adapters;

import com.test.quotegenerator.R;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;

import java.util.List;

/**
 * Grid cells of recipients: picture and label.
 */
public class MoodMenuAdapter extends IntentionsAdapter {

    public MoodMenuAdapter(List<MoodMenuItem> items, MoodMenuItemSelectedListener listener) {
        super(items, listener, R.layout.item_mood_menu);
    }
}
