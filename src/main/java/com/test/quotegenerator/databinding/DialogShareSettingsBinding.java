/*
 * Keeps the two share-choice buttons of its view, each found by id once in the constructor, so
 * callers can attach click handlers without looking them up again.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class DialogShareSettingsBinding extends ViewDataBinding {
    public final Button btnUseMessenger;
    public final Button btnUseOtherApps;

    protected DialogShareSettingsBinding(View root) {
        super(root);
        btnUseMessenger = root.findViewById(R.id.btn_use_messenger);
        btnUseOtherApps = root.findViewById(R.id.btn_use_other_apps);
    }
}
