/*
 * Concrete ItemSideMenuPromotionBinding; ignores the DataBindingComponent and passes root on for
 * the three lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSideMenuPromotionBindingImpl extends ItemSideMenuPromotionBinding {
    public ItemSideMenuPromotionBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
