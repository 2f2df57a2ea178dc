/*
 * Concrete subclass whose constructor passes the root view up to
 * ActivityStickersChooseUnlockBinding, where all lookups are made.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStickersChooseUnlockBindingImpl extends ActivityStickersChooseUnlockBinding {
    public ActivityStickersChooseUnlockBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
