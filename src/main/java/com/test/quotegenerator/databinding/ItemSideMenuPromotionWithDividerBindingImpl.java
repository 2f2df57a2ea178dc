/*
 * Concrete ItemSideMenuPromotionWithDividerBinding; ignores the DataBindingComponent and passes
 * root on for the title and container lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSideMenuPromotionWithDividerBindingImpl extends ItemSideMenuPromotionWithDividerBinding {
    public ItemSideMenuPromotionWithDividerBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
