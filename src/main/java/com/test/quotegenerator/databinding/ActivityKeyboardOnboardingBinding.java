/*
 * Finds one next button by id at construction and keeps it typed as a plain View.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityKeyboardOnboardingBinding extends ViewDataBinding {
    public final View btnNext;

    /**
     * The field is null if root has no view with that id.
     */
    protected ActivityKeyboardOnboardingBinding(View root) {
        super(root);
        btnNext = root.findViewById(R.id.btn_next);
    }
}
