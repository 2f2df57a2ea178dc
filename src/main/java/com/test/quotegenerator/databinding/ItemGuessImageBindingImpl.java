/*
 * Concrete ItemGuessImageBinding; ignores the DataBindingComponent, so root alone must satisfy the
 * superclass's ImageView cast.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemGuessImageBindingImpl extends ItemGuessImageBinding {
    public ItemGuessImageBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
