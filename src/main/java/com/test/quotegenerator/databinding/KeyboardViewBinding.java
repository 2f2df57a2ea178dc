/*
 * Keeps the RecyclerView that lists keyboard items, found once by id under root; it is null if the
 * layout lacks that id.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;

public class KeyboardViewBinding extends ViewDataBinding {
    public final RecyclerView rvItems;

    protected KeyboardViewBinding(View root) {
        super(root);
        rvItems = root.findViewById(R.id.rvItems);
    }
}
