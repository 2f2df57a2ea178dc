/*
 * Concrete subclass whose constructor passes the root view up to DialogPurchaseFullVersionBinding
 * for its lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogPurchaseFullVersionBindingImpl extends DialogPurchaseFullVersionBinding {
    public DialogPurchaseFullVersionBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
