package com.test.quotegenerator.databinding;

import android.view.View;

/**
 * item_mood_menu has the views of item_intention.
 */
public class ItemMoodMenuBinding extends ItemIntentionBinding {
    protected ItemMoodMenuBinding(View root) {
        super(root);
    }
}
