/*
 * Keeps the question TextView and the answers Spinner of a filter question row, both found by id
 * under root at construction; a missing id leaves its field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemFilterQuestionBinding extends ViewDataBinding {
    public final TextView tvQuestion;
    public final Spinner spinnerAnswers;

    protected ItemFilterQuestionBinding(View root) {
        super(root);
        tvQuestion = root.findViewById(R.id.tv_question);
        spinnerAnswers = root.findViewById(R.id.spinner_answers);
    }
}
