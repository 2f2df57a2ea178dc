package com.test.quotegenerator.databinding;

import android.view.View;

/**
 * item_bonus_content has the views of item_intention.
 */
public class ItemBonusContentBinding extends ItemIntentionBinding {
    protected ItemBonusContentBinding(View root) {
        super(root);
    }
}
