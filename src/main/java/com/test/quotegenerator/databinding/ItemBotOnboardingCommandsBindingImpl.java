package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBotOnboardingCommandsBindingImpl extends ViewDataBinding {
    public ItemBotOnboardingCommandsBindingImpl(DataBindingComponent c, View root) {
        super(root);
    }
}
