/*
 * Keeps a typed reference to the settings list, found by id once from the root; the owner sets its
 * adapter and layout.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;

public class FragmentSuggestionsSettingsBinding extends ViewDataBinding {
    public final RecyclerView recyclerItems;

    protected FragmentSuggestionsSettingsBinding(View root) {
        super(root);
        recyclerItems = root.findViewById(R.id.recycler_items);
    }
}
