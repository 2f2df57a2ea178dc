/*
 * Holds the controls of a filter screen: toolbar, a container for question rows, four checkboxes
 * and an apply button, each found by id in the root. It has no view model, so the owning screen
 * reads the checkbox states and handles the apply click itself.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityStickerPalsFilterBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    /**
     * A LinearLayout, so callers can add question views to it at run time.
     */
    public final LinearLayout containerQuestions;
    public final CheckBox cbMan;
    public final CheckBox cbWoman;
    public final CheckBox cbCountry;
    public final CheckBox cbSingle;
    public final View btnApply;

    protected ActivityStickerPalsFilterBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        containerQuestions = root.findViewById(R.id.container_questions);
        cbMan = root.findViewById(R.id.cb_man);
        cbWoman = root.findViewById(R.id.cb_woman);
        cbCountry = root.findViewById(R.id.cb_country);
        cbSingle = root.findViewById(R.id.cb_single);
        btnApply = root.findViewById(R.id.btn_apply);
    }
}
