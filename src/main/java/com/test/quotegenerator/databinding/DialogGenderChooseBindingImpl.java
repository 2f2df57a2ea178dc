/*
 * Concrete subclass whose constructor passes the root view up to DialogGenderChooseBinding, which
 * finds both buttons.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogGenderChooseBindingImpl extends DialogGenderChooseBinding {
    public DialogGenderChooseBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
