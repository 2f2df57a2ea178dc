/*
 * Concrete subclass whose constructor passes the root view up to DialogDeveloperModeBinding, which
 * finds every control.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogDeveloperModeBindingImpl extends DialogDeveloperModeBinding {
    public DialogDeveloperModeBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
