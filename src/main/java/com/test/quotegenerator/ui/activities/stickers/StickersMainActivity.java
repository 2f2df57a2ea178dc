/*
 * Runs the main tabbed screen: a ViewPager of content pages with tabs, a side drawer, a toolbar
 * menu and a bot entry button. onCreate builds the data binding and reads the launch intent's
 * extras, which can forward the user to another screen or choose a tab. It then picks a starting
 * tab from a launch counter and starts the onboarding bot, the billing client and the consent
 * check. Purchases come from the billing callback, from setup and from onResume, and all of them
 * pass through checkPurchases or handlePurchase. Those for the ad-free SKUs end in
 * purchaseSuccess, which unlocks the full version in PrefManager. The handler field is shared:
 * onCreate posts a delayed indicator reveal on it, and selecting the survey-bot page cancels that
 * post.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.ChatbotFragment;
import com.test.quotegenerator.chatbot.OnBoardingChatBot;
import com.test.quotegenerator.databinding.ActivityStickersMainBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.AdvertScreenActivity;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.activities.PopularContentActivity;
import com.test.quotegenerator.ui.activities.SettingsActivity;
import com.test.quotegenerator.ui.activities.TranslationActivity;
import com.test.quotegenerator.ui.activities.mbti.MyersBriggsActivity;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.activities.recommendation.TextsRecommendationActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;
import com.test.quotegenerator.ui.dialog.HelpUsDialog;
import com.test.quotegenerator.ui.fragments.stickers.SideMenuFragment;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.listeners.MenuListener;
import com.test.quotegenerator.utils.listeners.OnPageSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class StickersMainActivity extends BaseActivity {

    /**
     * Intent extra keys; onCreate reads LAUNCH_FROM_NOTIFICATION and LAUNCH_FROM_BOT_NOTIFICATION,
     * and reads FRAGMENT_ID together with the latter.
     */
    public static final String TEXT_CONTENT = "textContent";
    public static final String TEXT_ID = "textId";
    public static final String FRAGMENT_ID = "fragmentId";
    public final static String LAUNCH_FROM_NOTIFICATION = "launchNotification";
    public final static String LAUNCH_FROM_BOT_NOTIFICATION = "launchBotNotification";
    /**
     * The layout can bind to this flag because onCreate passes the activity itself to
     * setViewModel; it starts as false.
     */
    public final ObservableBoolean isDataLoading = new ObservableBoolean(false);
    private ActivityStickersMainBinding binding;
    /**
     * Flag for double-back-to-exit; onBackPressed sets it and a delayed post clears it 2 seconds
     * later.
     */
    private boolean backPressedOnce;
    /**
     * Created with the activity, so it posts to the main thread; it carries the 4-minute indicator
     * reveal, and the survey-bot page clears it.
     */
    private Handler handler = new Handler();
    private StickersMainPagerAdapter stickersMainPagerAdapter;
    private OnBoardingChatBot onBoardingChatBot;
    /**
     * Built in initBillingClient during onCreate; onResume checks isReady before querying because
     * the connection may still be starting.
     */
    private BillingClient billingClient;
    /**
     * Assigned only when EU consent is enabled; loadConsentForm reads it, so it must be called
     * only after initUserConsent has set it.
     */
    private ConsentInformation consentInformation;



    /**
     * Receives results of billing flows started by startPurchasing. On OK, each purchase is
     * acknowledged, and each one in PURCHASED state unlocks the full version whatever its SKU;
     * pending purchases skip the unlock. ITEM_ALREADY_OWNED means the item was bought before, so
     * the owned list is read again and restored through checkPurchases.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchaseSuccess();
                }
            }
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // queryPurchases returns synchronously, so the restore happens inside this callback.
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (result != null && result.getPurchasesList() != null) {
                checkPurchases(result.getPurchasesList());
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else here, because the toolbar, side menu, pager
        // and listeners all reach their views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stickers_main);
        binding.setViewModel(this);
        initToolbar();
        initSideMenu();

        AnalyticsHelper.sendOneTimeEvent("MainScreenReached");
        // Logs whether two other app packages are installed, but only when PrefManager reports
        // "MainScreenOpened" as a first-time action. The result of the second check is also posted
        // as a user property under both bot names.
        if (PrefManager.instance().isFirstTimeAction("MainScreenOpened")) {
            AnalyticsHelper.sendOneTimeEvent("FacebookInstalled", String.valueOf(Utils.isPackageInstalled(this, "com.facebook.katana")));
            boolean isAmazonInstalled = Utils.isPackageInstalled(this, "com.amazon.mShop.android.shopping");
            AnalyticsHelper.sendOneTimeEvent("AmazonInstalled", String.valueOf(isAmazonInstalled));
            DataManager.postUserProperty(new UserProperty(AppConfiguration.getHuggyBotName(), "ppAmazonInstalled", String.valueOf(isAmazonInstalled))).subscribe();
            DataManager.postUserProperty(new UserProperty(AppConfiguration.getSurveyBotName(), "ppAmazonInstalled", String.valueOf(isAmazonInstalled))).subscribe();
        }

        // A banner is added only when a permanent banner placement is configured,
        // "PermanentBanner" is not a first-time action and the user is on the free version.
        if (AppConfiguration.getAdvertPlacements().getPermanentBanner() != null && !PrefManager.instance().isFirstTimeAction("PermanentBanner") && PrefManager.instance().isFreeVersion()) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(AppConfiguration.getAdvertPlacements().getPermanentBanner().getID());
            binding.adViewContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // The adapter gets the pager and the swipe layout so its pages can drive refreshing; the
        // tabs then take their titles from the same adapter.
        stickersMainPagerAdapter = new StickersMainPagerAdapter(this, binding.vpItems, binding.swipeRefreshLayout);
        binding.vpItems.setAdapter(stickersMainPagerAdapter);

        binding.tabs.setupWithViewPager(binding.vpItems);
        binding.vpItems.addOnPageChangeListener(new OnPageSelectedListener() {

            @Override
            public void onPageSelected(int position) {
                AnalyticsHelper.sendOneTimeEvent("FirstMoodItemOrSelectTab");
                AnalyticsHelper.setImageTextContext("Normal");
                // Pull-to-refresh follows the selected page's own isRefreshEnabled flag.
                binding.swipeRefreshLayout.setEnabled(stickersMainPagerAdapter.getItem(position).isRefreshEnabled());
                if (stickersMainPagerAdapter.getTabName(position).equals("TrendingMessages")) {
                    Toast.makeText(StickersMainActivity.this, R.string.touch_to_send, Toast.LENGTH_SHORT).show();
                }
                // Opening the survey-bot page hides the incoming-message dot and scrolls the chat
                // to its end. removeCallbacksAndMessages(null) drops every post on handler, so the
                // 4-minute reveal no longer fires.
                if(position == stickersMainPagerAdapter.getSurveyBotIndex()) {
                    binding.ivAskHuggyIncomingMessageIndicator.setVisibility(View.GONE);
                    ((ChatbotFragment)stickersMainPagerAdapter.getItem(position)).scrollToBottom();
                    handler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Refresh is allowed only while the pager is idle, and only if the current page
                // allows it.
                binding.swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE && stickersMainPagerAdapter.getItem(binding.vpItems.getCurrentItem()).isRefreshEnabled());
            }
        });

        // Handles a delayed-send notification. A quote with a null text id opens the
        // recommendation screen with only the image URL; otherwise the translation screen gets
        // both the quote and the image URL.
        if (getIntent().hasExtra("quote")) {
            AnalyticsHelper.sendEvent("SendWithDelayNotificationClicked");
            Quote selectedText = getIntent().getParcelableExtra("quote");
            Intent intent;
            if (selectedText.getTextId() == null) {
                intent = new Intent(this, TextsRecommendationActivity.class);
                intent.putExtra("image_url", getIntent().getStringExtra("image_url"));
            } else {
                intent = new Intent(this, TranslationActivity.class);
                intent.putExtra("quote", selectedText);
                intent.putExtra("image_url", getIntent().getStringExtra("image_url"));
            }
            startActivity(intent);
        }
        // Handles recipient extras: the recipient is stored in PrefManager and an intention is
        // picked for its relation tag. Once picking emits, PopularContentActivity opens in text
        // mode with that intention preselected.
        if (getIntent().hasExtra("recipient_id")) {
            Recipient recipient = new Recipient();
            recipient.setId(getIntent().getStringExtra("recipient_id"));
            recipient.setRelationTypeTag(getIntent().getStringExtra("recipient_relation"));
            PrefManager.instance().setRecipient(recipient);
            PickHelper.with(this)
                    .pickIntention(recipient.getRelationTypeTag(), null)
                    .subscribe(intention -> {
                        Intent intent = new Intent(StickersMainActivity.this, PopularContentActivity.class);
                        intent.putExtra("text_mode", true);
                        intent.putExtra("preselectedIntention", intention);
                        startActivity(intent);
                    });
        }

        if (getIntent().getBooleanExtra(LAUNCH_FROM_NOTIFICATION, false)) {
            binding.vpItems.setCurrentItem(stickersMainPagerAdapter.getAskHuggyIndex());
        }

        // 240000 ms is 4 minutes; the post is cancelled early if the survey-bot page is selected
        // first.
        handler.postDelayed(() -> binding.ivAskHuggyIncomingMessageIndicator.setVisibility(View.VISIBLE), 240000); //enable notification after 4 mins

        // Chooses the starting tab. The payment-fragment setting always wins; otherwise the
        // counter value decides. For example, 1 may open the MBTI test in pick mode, 2 opens tab
        // 1, and 3 opens the survey bot. Higher values, such as 7, open the configured default
        // tab, or tab 1 when none is set.
        int counter = PrefManager.instance().increaseCounter("AppResume");
        if(AppConfiguration.isShouldShowPaymentFragment()) {
            binding.vpItems.setCurrentItem(stickersMainPagerAdapter.getSurveyBotIndex());
        } else {
            switch (counter) {
                case 1:
                    if (AppConfiguration.isAskMBTIOnStart()) {
                        startActivity(new Intent(this, MyersBriggsActivity.class).putExtra(MyersBriggsActivity.IS_PICK_MODE, true));
                    }
                    break;
                case 2:
                    binding.vpItems.setCurrentItem(1);
                    break;
                case 3:
                    binding.vpItems.setCurrentItem(stickersMainPagerAdapter.getSurveyBotIndex());
                    break;
                default:
                    Integer defaultTabNumber = AppConfiguration.getDefaultTabNumber();
                    if (defaultTabNumber != null) {
                        binding.vpItems.setCurrentItem(defaultTabNumber);
                    } else {
                        binding.vpItems.setCurrentItem(1);
                    }
                    break;
            }
        }
        // This runs after the counter-based choice, so a bot notification overrides it. The extra
        // fragment id is stored in AppConfiguration before the pager switches to the survey-bot
        // page.
        if(getIntent().getBooleanExtra(LAUNCH_FROM_BOT_NOTIFICATION, false)) {
            AppConfiguration.setExtraFragment(getIntent().getStringExtra(FRAGMENT_ID));
            binding.vpItems.setCurrentItem(stickersMainPagerAdapter.getSurveyBotIndex());
        }
        setListeners();

        // The onboarding bot needs the finished binding, so it is created after the views and
        // listeners are set up.
        onBoardingChatBot = new OnBoardingChatBot(binding, this);
        initBillingClient();
        initUserConsent();
    }

    /**
     * Does nothing unless EU consent is enabled. Otherwise it requests a consent-info update; on
     * success it loads the form if one is available or logs CONSENT_NOT_AVAILABLE, and on failure
     * it logs the error message.
     */
    private void initUserConsent() {
        if(!AppConfiguration.isShowEUConsent()) {
            return;
        }
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .setForceTesting(true)
                .addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadConsentForm();
                    } else {
                        AnalyticsHelper.sendEvent("CONSENT_NOT_AVAILABLE");
                    }
                },
                (FormError formError) -> {
                    AnalyticsHelper.sendEvent("CONSENT_FAILED", formError.getMessage());
                });
    }

    /**
     * Loads the consent form and shows it only while the status is REQUIRED. The dismiss callback
     * loads the form again, so it keeps reappearing until the status is no longer REQUIRED. Load
     * failures are only logged.
     */
    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> {
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        AnalyticsHelper.sendEvent("CONSENT_SHOWED");
                        consentForm.show(
                                this,
                                formError -> {
                                    loadConsentForm();
                                }
                        );
                    }
                },
                formError -> {
                    AnalyticsHelper.sendEvent("CONSENT_FAILED", formError.getMessage());
                }
        );
    }


    /**
     * Delegates to the bot created in onCreate; calling it before onCreate would hit a null field.
     */
    public void startOnboardingBot() {
        onBoardingChatBot.start();
    }

    private void setListeners() {
        // The ad-free button buys the two_dollar_donation SKU; checkPurchases also treats that SKU
        // as an ad-free unlock.
        binding.btnAddFree.setOnClickListener(v -> {
            AnalyticsHelper.sendEvent("AddFreeClicked");
            startPurchasing("two_dollar_donation");
        });

        // After 60 s the bot icon switches to the animated owl; tapping the bot button restores
        // the static icon.
        binding.ivBotIcon.postDelayed(() -> {
            binding.ivBotIcon.setImageResource(R.drawable.anim_owl);
        }, 60000);

        binding.btnSetupKeyboard.setOnClickListener(v -> Utils.setupKeyboard(StickersMainActivity.this));
        binding.btnSetupKeyboard.setVisibility(AppConfiguration.isShowEmojiKeyboardIcon(this) ? View.VISIBLE : View.GONE);

        // Consume clicks so they don't reach the views underneath the tutorial
        binding.containerTutorial.setOnClickListener(v -> {

        });
        // Closing the tutorial only hides the overlay and logs the event.
        binding.ivCloseOnboarding.setOnClickListener(v -> {
            binding.containerTutorial.setVisibility(View.GONE);
            AnalyticsHelper.sendEvent("OnboardingBotClosed");
        });

        binding.btnAskHuggy.setOnClickListener(v -> {
            AnalyticsHelper.sendEvent("SurveyBotClicked");
            binding.vpItems.setCurrentItem(stickersMainPagerAdapter.getSurveyBotIndex());
            binding.ivBotIcon.setImageResource(R.drawable.ic_toolbar_owl);
        });
    }

    /**
     * Hides the tutorial overlay so the chosen tab is visible, then smooth-scrolls to it.
     */
    public void selectTab(int tabPosition) {
        binding.containerTutorial.setVisibility(View.GONE);
        binding.vpItems.setCurrentItem(tabPosition, true);
    }

    @Override
    public void startPurchasing(String productId) {
        List<String> productList = new ArrayList<>();
        productList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(productList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        billingClient.launchBillingFlow(StickersMainActivity.this, flowParams);

                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (hamburger) icon opens the drawer; every other item falls through to the base
        // class.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                AnalyticsHelper.sendEvent("OpenSideMenu");
                binding.drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The ad-free button shows for free users or in test mode. If billing is connected, owned
        // purchases are restored here as well; on the first resume the client may not be ready
        // yet, and onBillingSetupFinished covers that case. Then the activity either restarts or
        // clears the stored recipient, and after the first launch it may show a full-screen ad.
        super.onResume();
        binding.btnAddFree.setVisibility(PrefManager.instance().isFreeVersion() || AppConfiguration.isTestMode() ? View.VISIBLE : View.GONE);
        if(billingClient.isReady()) {
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if(result != null && result.getPurchasesList() != null) {
                checkPurchases(result.getPurchasesList());
            }
        }

        if (AppConfiguration.isRestartMainActivity()) {
            restartActivity();
        } else {
            PrefManager.instance().setRecipient(null);
            if (!PrefManager.instance().isAppFirstLaunch()) {
                AnalyticsHelper.sendEvent("ResumeActivity");
                if (AppConfiguration.isDisplayAdMob()) {
                    AdvertScreenActivity.start(this, true);
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if(binding.containerTutorial.getVisibility() == View.VISIBLE) {
            AnalyticsHelper.sendEvent("OnboardingBotClosed");
            binding.containerTutorial.setVisibility(View.GONE);
        } else if (binding.vpItems.getCurrentItem() > 0) {
            binding.vpItems.setCurrentItem(0, true);
        } else if (!backPressedOnce) {
            backPressedOnce = true;
            Toast.makeText(this, R.string.back_exit_hint, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The side menu fragment comes from the layout under sliding_menu_fragment and is cast without
     * a check. Choosing a menu entry closes the drawer, and intention selections are ignored here.
     */
    private void initSideMenu() {
        SideMenuFragment sideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.sliding_menu_fragment);
        sideMenuFragment.setMenuListener(new MenuListener() {
            @Override
            public void onMenuSelected() {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }

            @Override
            public void onIntentionSelected(Intention intention) {
            }
        });
    }

    /**
     * The toolbar serves as the action bar with a hamburger home icon. Settings and help-us items
     * are handled by this listener; other items return false.
     */
    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_settings) {
                startActivity(new Intent(StickersMainActivity.this, SettingsActivity.class));
                return true;
            } else if (item.getItemId() == R.id.action_help_us) {
                HelpUsDialog.show(StickersMainActivity.this);
                return true;
            }
            return false;
        });
    }

    /**
     * Acknowledges PURCHASED purchases that are not yet acknowledged, ignoring the acknowledgement
     * result. Pending purchases are left alone.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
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
     * enablePendingPurchases lets pending transactions reach the listener. Once setup reports OK,
     * owned INAPP purchases are read at once and restored.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    checkPurchases(billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * A null list does nothing, and only PURCHASED entries count. The two ad-free SKUs unlock the
     * full version; one_dollar_unlimited_categories sets the free unlock count to 1000; any other
     * SKU is ignored.
     */
    private void checkPurchases(List<Purchase> purchases) {
        if(purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                switch (purchase.getSku()) {
                    case "two_dollar_donation":
                    case "four_dollars_adfree_unlocking":
                        AnalyticsHelper.sendEvent("PurchaseRestored");
                        purchaseSuccess();
                        break;
                    case "one_dollar_unlimited_categories":
                        AnalyticsHelper.sendEvent("PurchaseRestored");
                        PrefManager.instance().setFreeUnlockCount(1000);
                        break;
                }
            }
        }
    }

    /**
     * In test mode the ad-free button stays visible so buying can be repeated, matching the
     * visibility rule in onResume.
     */
    private void purchaseSuccess() {
        if (!AppConfiguration.isTestMode()) {
            binding.btnAddFree.setVisibility(View.GONE);
        }
        PrefManager.instance().unlockFullVersion();
    }

}
