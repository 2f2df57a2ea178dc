/*
 * A DialogFragment base whose dialogs have no title bar: onCreateDialog takes the default dialog
 * and requests FEATURE_NO_TITLE before any content is set, which that request requires.
 */
package com.test.quotegenerator.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class BaseDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
