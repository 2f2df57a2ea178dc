/*
 * Finds male and female buttons in the root view and, in setViewModel, routes their clicks to the
 * dialog's onMaleClicked and onFemaleClicked.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.dialog.GenderChooseDialog;

public class DialogGenderChooseBinding extends ViewDataBinding {
    private final View btnMale;
    private final View btnFemale;

    protected DialogGenderChooseBinding(View root) {
        super(root);
        btnMale = root.findViewById(R.id.btn_male);
        btnFemale = root.findViewById(R.id.btn_female);
    }

    /**
     * The dialog is not stored, and each call replaces both click listeners.
     */
    public void setViewModel(GenderChooseDialog viewModel) {
        btnMale.setOnClickListener(viewModel::onMaleClicked);
        btnFemale.setOnClickListener(viewModel::onFemaleClicked);
    }
}
