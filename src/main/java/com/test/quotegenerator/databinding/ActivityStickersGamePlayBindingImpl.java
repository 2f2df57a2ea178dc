/*
 * Concrete subclass whose constructor passes the root view up to ActivityStickersGamePlayBinding
 * for the view lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStickersGamePlayBindingImpl extends ActivityStickersGamePlayBinding {
    public ActivityStickersGamePlayBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
