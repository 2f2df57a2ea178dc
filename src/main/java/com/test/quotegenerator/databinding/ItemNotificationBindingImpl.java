/*
 * Concrete ItemNotificationBinding; ignores the DataBindingComponent and passes root on for the
 * image and text lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {
    public ItemNotificationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
