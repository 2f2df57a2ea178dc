package com.test.quotegenerator.utils;

import com.test.quotegenerator.io.model.MoodMenuItem;

import java.util.List;

/**
 * Hands the bonus list and the chosen item from the unlock tab to the unlock chooser screen.
 */
public class StickersUnlockHolder {
    private static final StickersUnlockHolder instance = new StickersUnlockHolder();
    private List<MoodMenuItem> items;
    private MoodMenuItem selectedItem;

    public static StickersUnlockHolder getInstance() {
        return instance;
    }

    public void setItems(List<MoodMenuItem> items, MoodMenuItem selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
    }

    public List<MoodMenuItem> getItems() {
        return items;
    }

    public MoodMenuItem getSelectedItem() {
        return selectedItem;
    }
}
