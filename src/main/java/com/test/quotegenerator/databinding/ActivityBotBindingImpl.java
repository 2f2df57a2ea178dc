/*
 * Hands only the root view to its parent; the component argument goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityBotBindingImpl extends ActivityBotBinding {
    public ActivityBotBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
