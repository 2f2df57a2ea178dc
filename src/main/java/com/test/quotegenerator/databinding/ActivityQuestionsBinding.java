/*
 * Finds a toolbar, a view pager, a skip button and a close button by id. setViewModel sends close
 * clicks to QuestionsActivity.closeClicked and shows the close button only while
 * isQuestionsAnswered is true.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;

public class ActivityQuestionsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ViewPager vpItems;
    public final Button btnSkip;
    private final View btnClose;
    private QuestionsActivity viewModel;

    protected ActivityQuestionsBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        vpItems = root.findViewById(R.id.vp_items);
        btnSkip = root.findViewById(R.id.btn_skip);
        btnClose = root.findViewById(R.id.btn_close);
    }

    /**
     * Only the close button gets a listener here; btnSkip is public and gets none from this class.
     */
    public void setViewModel(QuestionsActivity viewModel) {
        this.viewModel = viewModel;
        btnClose.setOnClickListener(viewModel::closeClicked);
        observe(viewModel.isQuestionsAnswered);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // For example, false gives GONE, so the close button takes no space until the flag turns
        // true.
        btnClose.setVisibility(viewModel.isQuestionsAnswered.get() ? View.VISIBLE : View.GONE);
    }
}
