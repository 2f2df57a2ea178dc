/*
 * Fetches promo content for this app's name from the config service and keeps only the apps whose
 * isAvailable check passes for the current context. One of them is chosen by a counter stored in
 * PrefManager, so successive views rotate through the list. The try-me button opens the chosen
 * app's store URL with ACTION_VIEW. refresh does nothing and refresh is switched off;
 * isDataLoading is handed to Callback and exposed to the layout through the fragment as view
 * model.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentPromoBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.PromoContent;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Promo tab fragment.
 */
public class PromoFragment extends RefreshableFragment {

    /**
     * PrefManager key for the counter that holds the index of the next promotion to show.
     */
    private static final String PROMOTION_COUNTER = "PromotionCounter";

    private FragmentPromoBinding binding;
    /**
     * Null until a promotion is chosen; showPromoApp does nothing while it is null.
     */
    private PromoContent.App promoApp;

    public ObservableBoolean isDataLoading = new ObservableBoolean(false);

    @Override
    public void refresh(RefreshListener refreshListener) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(this);
        binding.btnTryMe.setOnClickListener(v -> showPromoApp());
        ApiClient.getInstance().configService.getPromoContent(AppConfiguration.getApplicationName()).enqueue(new Callback<PromoContent>
                (getActivity(), isDataLoading) {
            @Override
            public void onDataLoaded(PromoContent promoContent) {
                // A null response leaves the tab without a promotion. A null app list becomes an
                // empty list, which choosePromotion ignores.
                if (promoContent != null) {
                    List<PromoContent.App> availableApps = new ArrayList<>();
                    if (promoContent.getApps() != null) {
                        for (PromoContent.App app : promoContent.getApps()) {
                            if (app.isAvailable(getContext())) {
                                availableApps.add(app);
                            }
                        }
                    }
                    promoContent.setApps(availableApps);
                    choosePromotion(promoContent);
                }
            }
        });

        return view;
    }

    private void choosePromotion(PromoContent content) {
        if (content.getApps() == null || content.getApps().size() == 0) {
            return;
        }
        List<PromoContent.App> promoApps = content.getApps();
        // Rotation example with 3 apps: counter values 0, 1 and 2 show apps 0, 1 and 2, each time
        // followed by an increase. At 3, the index wraps to 0, resetCounter is called, app 0 is
        // shown and the counter is increased again. A counter left over from a longer list wraps
        // the same way.
        int index = PrefManager.instance().getCounter(PROMOTION_COUNTER);
        if (index >= promoApps.size()) {
            index = 0;
            PrefManager.instance().resetCounter(PROMOTION_COUNTER);
        }
        PrefManager.instance().increaseCounter(PROMOTION_COUNTER);
        promoApp = promoApps.get(index);
        initPromoApp();
    }

    private void initPromoApp() {
        binding.btnTryMe.setText(promoApp.getButton());
        binding.tvPromo.setText(promoApp.getHeader());
        // Glide needs an activity, so the icon is skipped when the fragment is detached; the texts
        // above are still set.
        if (getActivity() != null) {
            Glide.with(getActivity()).load(promoApp.getIconUrl()).into(binding.ivPromo);
        }
    }

    private void showPromoApp() {
        AnalyticsHelper.sendOneTimeEvent("FirstTabPromoInteraction", false);
        // A tap before loading finishes, or when no app is available, only sends the one-time
        // event.
        if (promoApp != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(promoApp.getStoreUrl()));
            AnalyticsHelper.sendEvent("PromoTabClicked");
            startActivity(intent);
        }
    }
}
