/*
 * A no-title dialog with two buttons. Rate sends the user through Utils.rateManually and then
 * closes the dialog, while close only dismisses it. The static show adds a new instance tagged
 * with the class's simple name.
 */
package com.test.quotegenerator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogThankYouRateUsBinding;
import com.test.quotegenerator.utils.Utils;

/**
 * Shown after a five-star rating: asks the user to rate the app in the store too.
 */
public class ThankYouRateUsDialog extends BaseDialog {

    public static void show(FragmentManager fragmentManager) {
        new ThankYouRateUsDialog().show(fragmentManager, ThankYouRateUsDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied against a container.
        View view = inflater.inflate(R.layout.dialog_thank_you_rate_us, null);
        DialogThankYouRateUsBinding binding = DataBindingUtil.bind(view);
        binding.btnRate.setOnClickListener(v -> {
            // getActivity() is read at tap time, and dismiss runs after the rate call returns.
            Utils.rateManually(getActivity());
            dismiss();
        });
        binding.btnClose.setOnClickListener(v -> dismiss());
        return view;
    }
}
