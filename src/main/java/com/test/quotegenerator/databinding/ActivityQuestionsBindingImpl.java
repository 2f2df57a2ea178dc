/*
 * Hands only the root view up; the component argument is not forwarded.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityQuestionsBindingImpl extends ActivityQuestionsBinding {
    public ActivityQuestionsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
