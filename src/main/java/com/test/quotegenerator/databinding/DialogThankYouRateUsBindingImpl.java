/*
 * A concrete binding whose constructor ignores the component argument and passes only the root
 * view to the parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogThankYouRateUsBindingImpl extends DialogThankYouRateUsBinding {
    public DialogThankYouRateUsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
