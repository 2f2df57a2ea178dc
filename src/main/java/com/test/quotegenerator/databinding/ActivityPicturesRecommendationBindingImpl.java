/*
 * A bare ViewDataBinding subclass holding no views and binding nothing; the component argument is
 * ignored.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPicturesRecommendationBindingImpl extends ViewDataBinding {
    public ActivityPicturesRecommendationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
