/*
 * Passes only the root view up; the DataBindingComponent argument is not forwarded.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityGifsListBindingImpl extends ActivityGifsListBinding {
    public ActivityGifsListBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
