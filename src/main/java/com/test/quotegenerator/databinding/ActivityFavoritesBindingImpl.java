/*
 * Passes the root view alone to its parent; the component argument is dropped.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityFavoritesBindingImpl extends ActivityFavoritesBinding {
    public ActivityFavoritesBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
