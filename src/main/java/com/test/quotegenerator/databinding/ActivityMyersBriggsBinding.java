/*
 * Binds a multi-panel screen to a MyersBriggsActivity acting as view model. At construction it
 * finds the toolbar, buttons, text views, panels and progress view by id. setViewModel then wires
 * nine click listeners to the activity's handler methods and hands six flags to observe, and
 * executeBindings turns each flag into VISIBLE or GONE for one view. Views touched only by this
 * class are private; the rest are public for outside code.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.mbti.MyersBriggsActivity;

public class ActivityMyersBriggsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final Button btnNo;
    public final LinearLayout containerMbti;
    public final TextView tvMbtiPeople;
    public final TextView tvMbtiStickers;
    public final TextView tvMbtiMessages;
    public final TextView tvMbtiPeopleOpposite;
    public final TextView tvMbtiStickersOpposite;
    public final TextView tvMbtiMessagesOpposite;
    /**
     * These private views are reached only through setViewModel and executeBindings; btnYes and
     * btnSearchNow get their listeners nowhere else in this class.
     */
    private final View btnYes;
    private final View btnSearchNow;
    private final View panelWelcome;
    private final View panelChoose;
    private final View panelHint;
    private final View panelPreview;
    private final View containerOpposite;
    private final View progress;
    private MyersBriggsActivity viewModel;

    protected ActivityMyersBriggsBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        btnNo = root.findViewById(R.id.btn_no);
        containerMbti = root.findViewById(R.id.container_mbti);
        tvMbtiPeople = root.findViewById(R.id.tv_mbti_people);
        tvMbtiStickers = root.findViewById(R.id.tv_mbti_stickers);
        tvMbtiMessages = root.findViewById(R.id.tv_mbti_messages);
        tvMbtiPeopleOpposite = root.findViewById(R.id.tv_mbti_people_opposite);
        tvMbtiStickersOpposite = root.findViewById(R.id.tv_mbti_stickers_opposite);
        tvMbtiMessagesOpposite = root.findViewById(R.id.tv_mbti_messages_opposite);
        btnYes = root.findViewById(R.id.btn_yes);
        btnSearchNow = root.findViewById(R.id.btn_search_now);
        panelWelcome = root.findViewById(R.id.panel_welcome);
        panelChoose = root.findViewById(R.id.panel_choose);
        panelHint = root.findViewById(R.id.panel_hint);
        panelPreview = root.findViewById(R.id.panel_preview);
        containerOpposite = root.findViewById(R.id.container_opposite);
        progress = root.findViewById(R.id.progress);
    }

    /**
     * Listeners are method references bound to this viewModel instance, so a later call with
     * another model rewires every click to it. The model is stored before executePendingBindings
     * because executeBindings dereferences it with no null check.
     */
    public void setViewModel(MyersBriggsActivity viewModel) {
        this.viewModel = viewModel;
        btnYes.setOnClickListener(viewModel::onYesClicked);
        btnNo.setOnClickListener(viewModel::onNoClicked);
        btnSearchNow.setOnClickListener(viewModel::onSearchNowClicked);
        tvMbtiPeople.setOnClickListener(viewModel::onFBClicked);
        tvMbtiStickers.setOnClickListener(viewModel::onImagesClicked);
        tvMbtiMessages.setOnClickListener(viewModel::onMessagesClicked);
        tvMbtiPeopleOpposite.setOnClickListener(viewModel::onFBOppositeClicked);
        tvMbtiStickersOpposite.setOnClickListener(viewModel::onImagesOppositeClicked);
        tvMbtiMessagesOpposite.setOnClickListener(viewModel::onMessagesOppositeClicked);
        // The six flags passed here match one to one the six read in executeBindings.
        observe(viewModel.showWelcomeView, viewModel.showChooseMbtiView, viewModel.showTestHintView, viewModel.showFacebookUsersView, viewModel.showContainerOpposite, viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        panelWelcome.setVisibility(viewModel.showWelcomeView.get() ? View.VISIBLE : View.GONE);
        panelChoose.setVisibility(viewModel.showChooseMbtiView.get() ? View.VISIBLE : View.GONE);
        panelHint.setVisibility(viewModel.showTestHintView.get() ? View.VISIBLE : View.GONE);
        // showFacebookUsersView drives panelPreview.
        panelPreview.setVisibility(viewModel.showFacebookUsersView.get() ? View.VISIBLE : View.GONE);
        containerOpposite.setVisibility(viewModel.showContainerOpposite.get() ? View.VISIBLE : View.GONE);
        // Unlike the other lines, this one checks with Boolean.TRUE.equals, so a null
        // isDataLoading counts as false: null gives GONE, FALSE gives GONE, TRUE gives VISIBLE.
        progress.setVisibility(Boolean.TRUE.equals(viewModel.isDataLoading.get()) ? View.VISIBLE : View.GONE);
    }
}
