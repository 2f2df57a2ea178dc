/*
 * Wraps a picture recommendation root directly as a ViewDataBinding, exposing no view fields and
 * leaving the DataBindingComponent unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPictureRecommendationBindingImpl extends ViewDataBinding {
    public ItemPictureRecommendationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
