/*
 * Concrete subclass whose constructor passes the root view up to DialogGameEndBinding for its
 * lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogGameEndBindingImpl extends DialogGameEndBinding {
    public DialogGameEndBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
