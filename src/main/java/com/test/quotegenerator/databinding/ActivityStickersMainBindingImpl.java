/*
 * Concrete subclass whose constructor passes the root view up to ActivityStickersMainBinding,
 * which looks up every view.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStickersMainBindingImpl extends ActivityStickersMainBinding {
    public ActivityStickersMainBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
