/*
 * Concrete subclass whose constructor passes the root view up to ActivityUnlockUserProfileBinding
 * for its lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityUnlockUserProfileBindingImpl extends ActivityUnlockUserProfileBinding {
    public ActivityUnlockUserProfileBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
