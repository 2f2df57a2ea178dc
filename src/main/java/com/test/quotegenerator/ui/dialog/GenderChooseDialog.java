/*
 * Asks the user to pick a gender and reports the choice to a listener as an int code. The layout
 * is bound with the dialog itself as its view model, so its click attributes call onMaleClicked or
 * onFemaleClicked. Each of these notifies the listener, if one was given to show, and then
 * dismisses the dialog.
 */
package com.test.quotegenerator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogGenderChooseBinding;

public class GenderChooseDialog extends BaseDialog {
    private GenderChooseListener genderChooseListener;

    public static void show(FragmentManager fragmentManager, GenderChooseListener genderChooseListener){
        GenderChooseDialog genderChooseDialog = new GenderChooseDialog();
        genderChooseDialog.genderChooseListener = genderChooseListener;
        genderChooseDialog.show(fragmentManager, GenderChooseDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_gender_choose, null);
        DialogGenderChooseBinding dialogBinding = DataBindingUtil.bind(dialogView);
        // Binding this dialog as the view model is what connects the layout's click handlers to
        // the two public methods below.
        dialogBinding.setViewModel(this);
        return dialogView;
    }

    public void onMaleClicked(View view){
        // A null listener is allowed; the choice is then dropped but the dialog still closes.
        if(genderChooseListener != null){
            genderChooseListener.onGenderChosen(0);
        }
        dismiss();
    }

    public void onFemaleClicked(View view){
        if(genderChooseListener != null){
            genderChooseListener.onGenderChosen(1);
        }
        dismiss();
    }

    public interface GenderChooseListener{
        // 0 = male, 1 = female
        void onGenderChosen(int gender);
    }
}
