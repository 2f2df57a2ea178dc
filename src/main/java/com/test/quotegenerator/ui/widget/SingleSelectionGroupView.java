package com.test.quotegenerator.ui.widget;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one radio button per item to the container; at most one is selected.
 */
public class SingleSelectionGroupView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final List<RadioButton> buttons = new ArrayList<>();
    private int selectedItem = -1;

    public SingleSelectionGroupView(ViewGroup container, String[] items, OnItemSelectedListener listener) {
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new AppCompatRadioButton(container.getContext());
            button.setText(items[i]);
            int position = i;
            button.setOnClickListener(v -> {
                setSelectedItem(position);
                listener.onItemSelected(position);
            });
            container.addView(button);
            buttons.add(button);
        }
    }

    /** Marks the item (none when negative) without telling the listener. */
    public void setSelectedItem(int position) {
        selectedItem = position;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == position);
        }
    }

    /** Negative when nothing is selected. */
    public int getSelectedItem() {
        return selectedItem;
    }
}
