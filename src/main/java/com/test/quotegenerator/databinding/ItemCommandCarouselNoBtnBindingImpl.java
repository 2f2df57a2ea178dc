/*
 * Binds this carousel root straight to ViewDataBinding with no view fields of its own; the
 * DataBindingComponent argument goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommandCarouselNoBtnBindingImpl extends ViewDataBinding {
    public ItemCommandCarouselNoBtnBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
