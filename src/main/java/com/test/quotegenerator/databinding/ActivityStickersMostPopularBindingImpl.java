/*
 * Concrete subclass whose constructor passes the root view up to
 * ActivityStickersMostPopularBinding for its three lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStickersMostPopularBindingImpl extends ActivityStickersMostPopularBinding {
    public ActivityStickersMostPopularBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
