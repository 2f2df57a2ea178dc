/*
 * Concrete KeyboardViewBinding; ignores the DataBindingComponent and passes root on for the
 * RecyclerView lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class KeyboardViewBindingImpl extends KeyboardViewBinding {
    public KeyboardViewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
