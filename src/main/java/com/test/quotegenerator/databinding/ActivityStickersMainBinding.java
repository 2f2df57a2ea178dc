/*
 * Holds the main stickers screen, whose root is a DrawerLayout wrapping the toolbar, tabs,
 * ViewPager, swipe-refresh layout, ad container, bot and keyboard buttons, a tutorial container,
 * onboarding list and a private progress view. The constructor finds each child by id in the root.
 * setViewModel stores the StickersMainActivity, observes its isDataLoading flag and runs
 * executePendingBindings. executeBindings maps that flag to the progress view's visibility. Every
 * other view is public and is driven by the activity.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

public class ActivityStickersMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final TabLayout tabs;
    public final ViewPager vpItems;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final FrameLayout adViewContainer;
    public final ImageView ivBotIcon;
    public final View btnAskHuggy;
    public final Button btnAddFree;
    public final ImageView btnSetupKeyboard;
    public final ImageView ivAskHuggyIncomingMessageIndicator;
    public final FrameLayout containerTutorial;
    public final ImageView ivCloseOnboarding;
    public final RecyclerView rvOnboarding;
    private final View progress;
    private StickersMainActivity viewModel;

    protected ActivityStickersMainBinding(View root) {
        super(root);
        // The root itself is used as the drawer, so this cast throws ClassCastException if the
        // layout's top view is not a DrawerLayout. The lookups below search inside this same root.
        drawerLayout = (DrawerLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        tabs = root.findViewById(R.id.tabs);
        vpItems = root.findViewById(R.id.vp_items);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        adViewContainer = root.findViewById(R.id.ad_view_container);
        ivBotIcon = root.findViewById(R.id.iv_bot_icon);
        btnAskHuggy = root.findViewById(R.id.btn_ask_huggy);
        btnAddFree = root.findViewById(R.id.btn_add_free);
        btnSetupKeyboard = root.findViewById(R.id.btn_setup_keyboard);
        ivAskHuggyIncomingMessageIndicator = root.findViewById(R.id.iv_ask_huggy_incoming_message_indicator);
        containerTutorial = root.findViewById(R.id.container_tutorial);
        ivCloseOnboarding = root.findViewById(R.id.iv_close_onboarding);
        rvOnboarding = root.findViewById(R.id.rv_onboarding);
        // Progress is private, so outside code changes it only through isDataLoading on the view
        // model.
        progress = root.findViewById(R.id.progress);
    }

    /**
     * Stores the model before observing and executing bindings, because executeBindings
     * dereferences this field.
     */
    public void setViewModel(StickersMainActivity viewModel) {
        this.viewModel = viewModel;
        observe(viewModel.isDataLoading);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // True shows the progress view and false removes it with GONE. No other view on this
        // screen is bound to the model.
        progress.setVisibility(viewModel.isDataLoading.get() ? View.VISIBLE : View.GONE);
    }
}
