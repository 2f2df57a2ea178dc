/*
 * Concrete subclass whose constructor passes the root view up to ActivityTranslationBinding, which
 * finds the views.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTranslationBindingImpl extends ActivityTranslationBinding {
    public ActivityTranslationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
