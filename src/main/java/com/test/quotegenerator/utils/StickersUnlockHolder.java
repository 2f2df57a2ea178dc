package com.test.quotegenerator.utils;

import com.test.quotegenerator.io.model.MoodMenuItem;

import java.util.List;

/**
 * Hands the item chosen in the unlock tab to the unlock chooser screen.
 */
public class StickersUnlockHolder {
    private static final StickersUnlockHolder instance = new StickersUnlockHolder();
    private MoodMenuItem selectedItem;

    public static StickersUnlockHolder getInstance() {
        return instance;
    }

    public void setItems(List<MoodMenuItem> items, MoodMenuItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public MoodMenuItem getSelectedItem() {
        return selectedItem;
    }
}
