/*
 * Concrete ItemQuoteRecommendationBinding; the DataBindingComponent goes unused and root is passed
 * on for the text lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQuoteRecommendationBindingImpl extends ItemQuoteRecommendationBinding {
    public ItemQuoteRecommendationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
