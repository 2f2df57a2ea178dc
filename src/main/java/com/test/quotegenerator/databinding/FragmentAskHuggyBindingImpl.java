/*
 * Binds a root view with no cached children and no bindings; the component argument is ignored and
 * only the root reaches the parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAskHuggyBindingImpl extends ViewDataBinding {
    public FragmentAskHuggyBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
