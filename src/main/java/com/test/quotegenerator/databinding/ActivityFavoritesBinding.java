/*
 * Finds the toolbar in the root view by id once, at construction, with nothing bound.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityFavoritesBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    /**
     * The toolbar field is null when root holds no view with that id.
     */
    protected ActivityFavoritesBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
