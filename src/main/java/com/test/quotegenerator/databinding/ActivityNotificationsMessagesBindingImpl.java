/*
 * Forwards only the root view to its parent; the DataBindingComponent is not passed on.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityNotificationsMessagesBindingImpl extends ActivityNotificationsMessagesBinding {
    public ActivityNotificationsMessagesBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
