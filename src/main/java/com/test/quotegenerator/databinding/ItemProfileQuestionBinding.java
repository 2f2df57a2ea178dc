/*
 * Keeps the question TextView and the LinearLayout that holds the answers, both found once by id
 * under root at construction; a missing id leaves its field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemProfileQuestionBinding extends ViewDataBinding {
    public final TextView tvQuestion;
    public final LinearLayout containerAnswers;

    protected ItemProfileQuestionBinding(View root) {
        super(root);
        tvQuestion = root.findViewById(R.id.tv_question);
        containerAnswers = root.findViewById(R.id.container_answers);
    }
}
