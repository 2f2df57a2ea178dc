/*
 * Forwards only the root view to its parent constructor; the DataBindingComponent parameter is not
 * passed on.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityFacebookMessengerReplyBindingImpl extends ActivityFacebookMessengerReplyBinding {
    public ActivityFacebookMessengerReplyBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
