/*
 * Forwards the root view alone to its parent; the component parameter goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityKeyboardOnboardingBindingImpl extends ActivityKeyboardOnboardingBinding {
    public ActivityKeyboardOnboardingBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
