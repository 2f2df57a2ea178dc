/*
 * Concrete subclass whose constructor passes the root view up to ActivityStickersImagesBinding,
 * which finds the views.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStickersImagesBindingImpl extends ActivityStickersImagesBinding {
    public ActivityStickersImagesBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
