/*
 * A concrete binding that ignores the component argument and hands only the root view to the
 * parent constructor.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentRecyclerViewOnboardingBindingImpl extends FragmentRecyclerViewOnboardingBinding {
    public FragmentRecyclerViewOnboardingBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
