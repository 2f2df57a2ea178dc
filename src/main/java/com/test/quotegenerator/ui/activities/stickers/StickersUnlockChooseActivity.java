/*
 * Reads the item chosen earlier from StickersUnlockHolder and offers three ways to unlock it, each
 * ending in unlock(), which records the unlock in PrefManager and AppConfiguration, sends an
 * analytics event and closes the screen. The free unlock button is shown only while the stored
 * count is above zero, and onResume refreshes it after the user returns from the video or the
 * purchase screen. Buying builds a new BillingClient, connects, queries the single in-app product
 * and launches its purchase flow; the purchases listener then acknowledges and applies a matching
 * purchase.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityStickersChooseUnlockBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.utils.AdvertsHelper;
import com.test.quotegenerator.utils.AssetsManager;
import com.test.quotegenerator.utils.StickersUnlockHolder;

import java.util.Collections;

/**
 * Unlocks the bonus item chosen in the unlock list: by watching a rewarded video, by buying the
 * unlimited-unlocks product, or with one of the user's free unlocks.
 */
public class StickersUnlockChooseActivity extends BaseActivity {

    /**
     * Stays null when onCreate finished early for lack of an item; onResume checks for that.
     */
    private ActivityStickersChooseUnlockBinding binding;
    private MoodMenuItem item;
    /**
     * Replaced on each startPurchasing call; the purchases listener reads this field to
     * acknowledge.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is filled by the unlock list before this screen opens.
        item = StickersUnlockHolder.getInstance().getSelectedItem();
        // The holder is empty when the process was restarted on this screen.
        if (item == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stickers_choose_unlock);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.unlock_sticker);
        binding.tvTitle.setText(item.getLabel());
        Glide.with(this).load(AssetsManager.getImageUri(this, item.getImageAsset())).into(binding.ivImage);

        binding.btnVideo.setOnClickListener(v -> AdvertsHelper.showRewardVideoAdvert(this,
                getString(R.string.content_reward_ad_unit_id), rewarded -> {
                    // Closing the video without earning the reward leaves the item locked.
                    if (rewarded) {
                        unlock();
                    }
                }));
        binding.btnPurchase.setOnClickListener(v -> startPurchasing(AppConfiguration.PURCHASE_UNLOCK_CATEGORY_ID));
        binding.btnFreeUnlock.setOnClickListener(v -> {
            // The free unlock is used up before unlock() runs.
            PrefManager.instance().useFreeUnlock();
            unlock();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the case where onCreate returned without setting binding.
        if (binding != null) {
            int freeUnlocks = PrefManager.instance().getFreeUnlockCount();
            binding.btnFreeUnlock.setVisibility(freeUnlocks > 0 ? View.VISIBLE : View.GONE);
            // content_free_unlock formats the remaining count into the button label.
            binding.btnFreeUnlock.setText(getString(R.string.content_free_unlock, freeUnlocks));
        }
    }

    /**
     * The item's id is used for the analytics event, the stored unlock and the unlocked-theme
     * list.
     */
    private void unlock() {
        AnalyticsHelper.sendEvent("ThemeUnlocked", item.getId());
        PrefManager.instance().unlockIntention(item.getId());
        AppConfiguration.addThemeUnlocked(item.getId());
        Toast.makeText(this, R.string.content_unlocked, Toast.LENGTH_SHORT).show();
        // Closing here stops a second tap from unlocking the item twice.
        finish();
    }

    /**
     * A bought product gives unlimited free unlocks (as a restored purchase does on the main
     * screen) and unlocks the chosen item.
     */
    @Override
    public void startPurchasing(String productId) {
        billingClient = BillingClient.newBuilder(this).setListener((billingResult, purchases) -> {
            // Any result that is not OK, a user cancel included, is ignored.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                return;
            }
            for (Purchase purchase : purchases) {
                // Only completed purchases of this product count; a pending purchase waits for a
                // later update.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && productId.equals(purchase.getSku())) {
                    if (!purchase.isAcknowledged()) {
                        // Play Billing refunds purchases that are never acknowledged, so an
                        // unacknowledged one is acknowledged here.
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
                        });
                    }
                    AnalyticsHelper.sendEvent("PurchaseSuccessful", productId);
                    // The stored count of 1000 is what the free unlock button shows afterwards.
                    PrefManager.instance().setFreeUnlockCount(1000);
                    unlock();
                }
            }
        }).enablePendingPurchases().build();
        // Connects on each purchase tap; the product is queried only after setup reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(productId)).setType(BillingClient.SkuType.INAPP).build(),
                        (result, skuDetailsList) -> {
                            // The query names a single product, so the first details entry is the
                            // one to buy.
                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                billingClient.launchBillingFlow(StickersUnlockChooseActivity.this,
                                        BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
                            }
                        });
            }

            // A dropped connection is not retried here; the next purchase tap builds a new client
            // and connects again.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
