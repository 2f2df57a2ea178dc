/*
 * Concrete subclass whose constructor passes the root view up to ActivityTextRecommendationBinding
 * for the lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTextRecommendationBindingImpl extends ActivityTextRecommendationBinding {
    public ActivityTextRecommendationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
