/*
 * Shows a three-column grid of mood menu items loaded through DataManager, and sends a tapped item
 * to the screen that matches it. onCreateView sets up the grid and the retry and onboarding
 * buttons, then calls refresh. refresh raises the loading flag in the shared RecyclerViewModel and
 * requests the items. On a result it either installs an IntentionGridAdapter wired to
 * itemSelectedListener or sets the network error text and the failed flag. The listener checks a
 * theme's extra path, then a "Web" source, and otherwise opens StickersImagesActivity.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentRecyclerViewOnboardingBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.BotActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.adapters.texts.IntentionGridAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.MarginDecoration;
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener;
import com.test.quotegenerator.utils.listeners.RefreshListener;
import com.test.quotegenerator.utils.listeners.SimpleObserver;

import java.util.List;

public class CategoriesFragment extends RefreshableFragment {

    /**
     * Created when the field is initialised, so it exists before onCreateView binds it and before
     * any refresh reads its loading, failed and error fields.
     */
    private RecyclerViewModel recyclerViewModel = new RecyclerViewModel();
    private FragmentRecyclerViewOnboardingBinding binding;

    /**
     * The branch order matters. A theme with an extra path opens BotActivity and returns, and a
     * "Web" theme returns after the external view. Only other items reach the sticker screen. For
     * example, a theme with source "Web" and a null extra path fires the ACTION_VIEW intent and
     * never opens StickersImagesActivity. An item with a non-web theme and an intention sends both
     * the theme and the intention analytics.
     */
    private MoodMenuItemSelectedListener itemSelectedListener = item -> {
        AnalyticsHelper.sendOneTimeEvent("FirstMoodItemOrSelectTab");
        AnalyticsHelper.sendOneTimeEvent("FirstMoodItemPressed");
        AnalyticsHelper.sendOneTimeEvent("FirstTabStickersInteraction", false);

        Intent intent = new Intent(getActivity(), StickersImagesActivity.class);

        String imagePath = item.getImagePath();
        if (item.getTheme() != null) {
            AnalyticsHelper.setSelectedIntentionId(imagePath);
            AnalyticsHelper.sendEvent("Theme", "MoodTheme", imagePath);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, imagePath);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MoodTheme");
            QuoteGeneratorApplication.getFirebaseAnalytics()
                    .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            if (item.getTheme().getExtraPath() != null) {
                BotActivity.start(getActivity(), item.getLabel(), imagePath, item.getTheme().getExtraPath(), false);
                return;
            }

            // When a theme has no extra path, its source must be non-null, because equals is
            // called on the returned value.
            if (item.getTheme().getSource().equals("Web")) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(imagePath));
                // The view intent starts only if an installed activity can handle it. Otherwise
                // the tap does nothing, and the return still keeps the sticker screen from
                // opening.
                if (viewIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(viewIntent);
                }
                return;
            }

        }

        if (item.getIntention() != null) {
            final Intention intention = item.getIntention();
            // Increments this intention's choose counter in PrefManager before the screen opens,
            // and "intention_id" is added only on this branch.
            PrefManager.instance().increaseChooseIntentionCount(intention.getIntentionId());
            intent.putExtra("intention_id", intention.getIntentionId());
            AnalyticsHelper.setSelectedIntentionId(intention.getIntentionId());
            AnalyticsHelper.sendEvent("Intention", "MoodIntention", intention.getIntentionId());

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, intention.getIntentionId());
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MoodIntention");
            QuoteGeneratorApplication.getFirebaseAnalytics()
                    .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }

        // Title and image path are set on every item that reaches this point, whether or not it
        // has an intention.
        intent.putExtra("title", item.getLabel());
        intent.putExtra("image_path", imagePath);
        startActivity(intent);
    };


    public CategoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view_onboarding, container, false);

        binding = DataBindingUtil.bind(rootView);
        binding.setViewModel(recyclerViewModel);

        // Three columns with a margin decoration of 10. setHasFixedSize tells RecyclerView that
        // adapter changes do not resize the list itself.
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerMenuItems.setHasFixedSize(true);
        binding.recyclerMenuItems.addItemDecoration(new MarginDecoration(10));
        // Any scroll state change sends the same first-interaction event that an item tap sends.
        binding.recyclerMenuItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AnalyticsHelper.sendOneTimeEvent("FirstTabStickersInteraction", false);
            }
        });

        binding.btnRetry.setOnClickListener(v -> refresh(null));

        // The check is repeated at click time: if bot requests are now disabled, the button hides
        // itself. Otherwise the host activity is cast to StickersMainActivity, so this tab must
        // live in that activity.
        binding.btnOnboarding.setOnClickListener(v -> {
            AnalyticsHelper.sendEvent("FloatingOnBoardingTriggered");
            if (!AppConfiguration.isDisabledBotRequests(AppConfiguration.getOnboardingBotName())) {
                StickersMainActivity stickersMainActivity = (StickersMainActivity) getActivity();
                stickersMainActivity.startOnboardingBot();
            } else {
                binding.btnOnboarding.setVisibility(View.GONE);
            }
        });

        // The button is shown only when bot requests are enabled. Otherwise it keeps the
        // visibility set in the layout.
        if (!AppConfiguration.isDisabledBotRequests(AppConfiguration.getOnboardingBotName())) {
            binding.btnOnboarding.setVisibility(View.VISIBLE);
        }

        refresh(null);

        return rootView;
    }


    @Override
    public void refresh(RefreshListener refreshListener) {
        // Both flags are reset before the request, so a retry hides the previous error while
        // loading.
        recyclerViewModel.isDataLoading.set(true);
        recyclerViewModel.isLoadFailed.set(false);

        DataManager.requestStickersMenuItems()
                .subscribe(new SimpleObserver<List<MoodMenuItem>>() {
                    @Override
                    public void onResult(List<MoodMenuItem> menuItems) {
                        // After detaching, the result is dropped before getString or the binding
                        // is used. The loading flag stays set and the listener is not called.
                        if (getActivity() == null) {
                            return; // fragment detached
                        }
                        recyclerViewModel.isDataLoading.set(false);

                        // The listener is notified before the adapter or the error is set, on
                        // success and on failure alike.
                        if (refreshListener != null)
                            refreshListener.onRefreshed();

                        // Only a null list counts as a failure. A non-null empty list installs an
                        // adapter with no cells.
                        if (menuItems != null) {
                            IntentionGridAdapter adapter = new IntentionGridAdapter(menuItems, itemSelectedListener);
                            binding.recyclerMenuItems.setAdapter(adapter);
                        } else {
                            recyclerViewModel.errorText.set(getString(R.string.network_error));
                            recyclerViewModel.isLoadFailed.set(true);
                        }
                    }
                });
    }
}
