/*
 * Holds a typed reference to the container layout of its inflated view, found by id once when the
 * binding is built.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class DialogSendChooserBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected DialogSendChooserBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
    }
}
