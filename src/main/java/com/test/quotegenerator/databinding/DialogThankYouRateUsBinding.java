/*
 * Keeps the rate and close buttons of its view, each found by id once at construction; the code
 * that owns the dialog attaches the handlers.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class DialogThankYouRateUsBinding extends ViewDataBinding {
    public final Button btnRate;
    public final Button btnClose;

    protected DialogThankYouRateUsBinding(View root) {
        super(root);
        btnRate = root.findViewById(R.id.btn_rate);
        btnClose = root.findViewById(R.id.btn_close);
    }
}
