/*
 * Binds a root view with no cached children or bindings; the component argument is ignored and
 * only the root goes to the parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentTranslationPreviewBindingImpl extends ViewDataBinding {
    public FragmentTranslationPreviewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
