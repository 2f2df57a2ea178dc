/*
 * Concrete subclass whose constructor passes the root view up to DialogHelpUsBinding, which finds
 * its views.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogHelpUsBindingImpl extends DialogHelpUsBinding {
    public DialogHelpUsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
