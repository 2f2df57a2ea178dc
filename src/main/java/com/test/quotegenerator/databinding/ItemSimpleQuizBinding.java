/*
 * Keeps the title and answer TextViews of a simple quiz item, each found once by id under root; an
 * absent id leaves its field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemSimpleQuizBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvAnswer;

    protected ItemSimpleQuizBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvAnswer = root.findViewById(R.id.tv_answer);
    }
}
