/*
 * Offers the full-version unlock and reports the outcome to an optional listener. show stores the
 * title, button labels, icon URL and listener on a new instance. onCreateView fills the views and,
 * when a listener exists, schedules a cancel after 10 seconds. Either button first clears that
 * pending cancel. Purchase then takes one of two routes: the payment bot in the main activity on
 * the first attempt when a first payment fragment is configured, or otherwise a Google Play
 * Billing flow. In the billing route, a completed purchase is acknowledged, unlocks the full
 * version, is reported to the server and closes the dialog through dismissWithPurchase.
 */
package com.test.quotegenerator.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogPurchaseFullVersionBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFullVersionDialog extends BaseDialog {

    private String title;
    private String yesButtonText, noButtonText;
    private String iconUrl;
    private DialogListener onDismissListener;
    /**
     * The no-argument Handler uses the looper of the thread constructing the dialog, so the
     * delayed auto-cancel runs on that thread.
     */
    private Handler handler = new Handler();
    private BillingClient billingClient;

    public static void show(AppCompatActivity activity, String title, String yesButtonText, String noButtonText, String iconUrl, DialogListener onDismissListener){
        AnalyticsHelper.sendEvent("PurchaseDialogOpen");
        PurchaseFullVersionDialog purchaseFullVersionDialog = new PurchaseFullVersionDialog();
        purchaseFullVersionDialog.title = title;
        purchaseFullVersionDialog.yesButtonText = yesButtonText;
        purchaseFullVersionDialog.noButtonText = noButtonText;
        purchaseFullVersionDialog.iconUrl = iconUrl;
        purchaseFullVersionDialog.onDismissListener = onDismissListener;
        purchaseFullVersionDialog.show(activity.getSupportFragmentManager(), PurchaseFullVersionDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_purchase_full_version, null);
        DialogPurchaseFullVersionBinding dialogBinding = DataBindingUtil.bind(dialogView);

        if(onDismissListener != null) { // Auto-cancel after a delay only when a dismiss listener is set
            // The delay is 10000 ms, that is 10 seconds. An exception thrown while dismissing from
            // the delayed task is logged instead of propagating.
            handler.postDelayed(() -> {
                try {
                    dismissWithCancel();
                }
                catch(Exception e){
                    Logger.e(e.toString());
                }
            }, 10000);
        }
        dialogBinding.tvTitle.setText(title);
        dialogBinding.btnCancel.setText(noButtonText);
        dialogBinding.btnPurchase.setText(yesButtonText);
        Glide.with(dialogBinding.ivIcon).load(iconUrl).into(dialogBinding.ivIcon);

        dialogBinding.btnCancel.setOnClickListener(view -> {
            // Passing null removes every pending post on this handler, including the auto-cancel,
            // so the timer cannot close the dialog after the user has chosen.
            handler.removeCallbacksAndMessages(null);
            AnalyticsHelper.sendEvent("PurchaseCancel");
            dismissWithCancel();
        });
        dialogBinding.btnPurchase.setOnClickListener(view -> {
            handler.removeCallbacksAndMessages(null);
            AnalyticsHelper.sendEvent("PurchaseOpen");
            // The && evaluates isFirstTimeAction first on every click; the bot route needs both
            // that check and a configured first payment fragment.
            if(PrefManager.instance().isFirstTimeAction("PurchaseFullVersionYes") && AppConfiguration.getFirstPaymentFragment() != null) {
                openPurchaseBot();
            } else {
                startPurchasing();
            }
        });

        return dialogView;
    }

    /**
     * The flag is set before the restart so the restarted main activity can see it. The listener
     * then gets onPurchasePressed even though no payment has happened yet.
     */
    private void openPurchaseBot(){
        AppConfiguration.setShouldShowPaymentFragment(true);
        AppConfiguration.restartMainActivity();
        dismissWithPurchase();
    }

    /**
     * The dialog is dismissed before the listener is told, and a null listener is skipped;
     * dismissWithPurchase follows the same order.
     */
    private void dismissWithCancel() {
        dismiss();
        if(onDismissListener != null){
            onDismissListener.onCancel();
        }
    }

    private void dismissWithPurchase() {
        dismiss();
        if(onDismissListener != null){
            onDismissListener.onPurchasePressed();
        }
    }

    /**
     * Builds a new BillingClient on each call, connects, queries one in-app product and launches
     * its purchase screen. The purchase result arrives later in the listener defined here.
     */
    private void startPurchasing() {
        // Initialize a purchases event listener
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            // Only an OK response with a non-null list is processed. Every purchase is passed to
            // handlePurchase, but only those in the PURCHASED state unlock the app, so pending
            // ones are acknowledged later or never.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        AnalyticsHelper.sendEvent("PurchaseSuccessful");
                        // The request is fired with an empty subscribe, so the unlock below does
                        // not wait for it or depend on its result.
                        DataManager.postUserProperty(new UserProperty(AppConfiguration.getSurveyBotName(), "ppInAppPurchase", "true")).subscribe();
                        PrefManager.instance().unlockFullVersion();
                        dismissWithPurchase();
                    }
                }
            }
        };

        billingClient = BillingClient.newBuilder(getActivity())
                .setListener(purchasesUpdatedListener).enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup is not OK nothing is launched and the dialog stays open.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    List<String> skuList = new ArrayList<> ();
                    // A single product id of the one-time INAPP type is requested.
                    skuList.add("four_dollars_adfree_unlocking");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(), (billingResult1, skuDetailsList) -> {
                        // The callback is asynchronous, so the dialog may already be detached. An
                        // empty result also launches nothing, and only the first product detail is
                        // used.
                        if(getActivity() != null && skuDetailsList != null && skuDetailsList.size() > 0) {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(0))
                                    .build();
                            billingClient.launchBillingFlow(getActivity(), flowParams);
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged, using the purchase
     * token. Already acknowledged or pending purchases pass through unchanged.
     */
    private void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {

                });
            }
        }
    }

    /**
     * onPurchasePressed fires from the bot route and from a completed billing purchase. onCancel
     * fires from the cancel button or the 10-second timer.
     */
    public interface DialogListener {
        void onPurchasePressed();
        void onCancel();
    }
}
