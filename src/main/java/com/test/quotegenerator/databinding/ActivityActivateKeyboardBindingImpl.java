/*
 * Passes only the root view on to its parent; the DataBindingComponent argument is accepted but
 * not forwarded.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityActivateKeyboardBindingImpl extends ActivityActivateKeyboardBinding {
    public ActivityActivateKeyboardBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
