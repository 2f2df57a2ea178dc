/*
 * Binds a root view with no cached children or bindings; the component argument is dropped and
 * only the root goes to the parent constructor.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBotOnboardingCommandsBindingImpl extends ViewDataBinding {
    public ItemBotOnboardingCommandsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
