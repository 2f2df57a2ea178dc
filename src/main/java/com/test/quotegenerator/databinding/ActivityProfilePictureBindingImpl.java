/*
 * Forwards only the root view to its parent; the DataBindingComponent argument is dropped.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityProfilePictureBindingImpl extends ActivityProfilePictureBinding {
    public ActivityProfilePictureBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
