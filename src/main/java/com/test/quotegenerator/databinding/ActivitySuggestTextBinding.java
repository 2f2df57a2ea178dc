/*
 * Holds a toolbar and one EditText for typing a suggestion, both found by id in the root. The
 * owning activity reads the typed text from etSuggestion.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.FeedbackActivity;

public class ActivitySuggestTextBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final EditText etSuggestion;

    protected ActivitySuggestTextBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        etSuggestion = root.findViewById(R.id.et_suggestion);
    }

    /**
     * Takes a FeedbackActivity but keeps nothing and changes no view.
     */
    public void setViewModel(FeedbackActivity viewModel) {
        // the layout binds none of its members
    }
}
