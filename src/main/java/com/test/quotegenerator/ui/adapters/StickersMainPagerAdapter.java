/*
 * Builds the ordered list of tabs for a ViewPager and serves them through the adapter's count,
 * item and title callbacks. Each tab pairs an internal name, a visible title and a refreshable
 * fragment. The constructor fills the list once. If the configuration asks for reshuffled tabs it
 * uses a short fixed layout; otherwise it uses a longer layout whose optional tabs depend on
 * preferences, test mode and enabled recipients. Pull-to-refresh and image selection both act on
 * the page at the pager's current item, so they rely on pager positions matching list indexes.
 */
package com.test.quotegenerator.ui.adapters;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.ChatbotFragment;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.ui.activities.recommendation.TextsRecommendationActivity;
import com.test.quotegenerator.ui.fragments.tabs.CategoriesFragment;
import com.test.quotegenerator.ui.fragments.tabs.CategoriesGifFragment;
import com.test.quotegenerator.ui.fragments.tabs.DailySuggestionsFragment;
import com.test.quotegenerator.ui.fragments.tabs.DailySuggestionsRecipientFragment;
import com.test.quotegenerator.ui.fragments.tabs.DailySuggestionsSwipeFragment;
import com.test.quotegenerator.ui.fragments.tabs.DonationFragment;
import com.test.quotegenerator.ui.fragments.tabs.GifAnimationFragment;
import com.test.quotegenerator.ui.fragments.tabs.PickImageFragment;
import com.test.quotegenerator.ui.fragments.tabs.PickRecipientsFragment;
import com.test.quotegenerator.ui.fragments.tabs.PromoFragment;
import com.test.quotegenerator.ui.fragments.tabs.RefreshableFragment;
import com.test.quotegenerator.ui.fragments.tabs.StickerPalsFragment;
import com.test.quotegenerator.ui.fragments.tabs.SuggestionsSettingsFragment;
import com.test.quotegenerator.ui.fragments.tabs.UnlockThemeFragment;
import com.test.quotegenerator.ui.fragments.tabs.UsefulMessagesFragment;
import com.test.quotegenerator.utils.AppRater;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.listeners.ImageSelectedListener;

import java.util.ArrayList;

public class StickersMainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Equals the name given to the test-mode sticker pals tab, so it can be compared with the
     * result of getTabName.
     */
    public static final String STICKER_PALS_TAB = "StickerPals";
    public static final String TRENDING_MESSAGE_TAB = "TrendingMessages";

    private AppCompatActivity activity;
    private ViewPager viewPager;

    /**
     * The list index is the pager position. The list is filled only during construction, so
     * getCount stays stable afterwards.
     */
    private ArrayList<Page> pages = new ArrayList<>();

    /**
     * Each chatbot index is set right after that page is added. The reshuffled layout adds no Ask
     * huggy page, so askHuggyIndex then keeps its default of 0.
     */
    private int surveyBotIndex;
    private int askHuggyIndex;

    /**
     * Opens the text recommendation screen for a chosen image. It passes the image source, path
     * and context, plus the intention id of the page currently shown.
     */
    private ImageSelectedListener imageSelectedListener = new ImageSelectedListener() {
        @Override
        public void onImageSelected(String imageSource, final String imagePath) {
            AnalyticsHelper.sendEvent("Image", "ImageSelected", Utils.getFilenameFromUri(imageSource));

            final Intent intent = new Intent(activity, TextsRecommendationActivity.class);
            intent.putExtra("image_url", imageSource);
            intent.putExtra("context", AnalyticsHelper.getImageTextContext());
            intent.putExtra("image_path", imagePath);
            intent.putExtra("intention_id", pages.get(viewPager.getCurrentItem()).intentionId);
            activity.startActivity(intent);
        }
    };

    /**
     * Sets up the refresh handler first and builds the pages last. Both happen before the pager
     * can ask for any item.
     */
    public StickersMainPagerAdapter(final AppCompatActivity activity, final ViewPager viewPager, final SwipeRefreshLayout swipeRefreshLayout) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.viewPager = viewPager;
        swipeRefreshLayout.setOnRefreshListener(() -> {
            AnalyticsHelper.sendEvent("PullToRefresh");
            // The fragment gets a callback that stops the spinner when its refresh finishes. If
            // the fragment never calls it, the spinner keeps showing.
            pages.get(viewPager.getCurrentItem()).fragment.refresh(() -> {
                swipeRefreshLayout.setRefreshing(false);
            });
        });
        initPages();
    }

    private void initPages() {
        // The early return ensures that only one of the two layouts fills the list.
        if (AppConfiguration.isReshuffleTabs()) {
            initPagesVersion2();
            return;
        }
        pages.add(new Page("Categories", activity.getString(R.string.tab_categories_title), new CategoriesFragment()));
        // The early donation tab appears only when the resume counter is exactly 5 and the rater
        // allows it. On that resume a second "HelpUs" page is still added further down, so two
        // pages share that name.
        if (PrefManager.instance().getCounter("AppResume") == 5 && AppRater.isShowAppRateDialog(activity)) {
            pages.add(new Page("HelpUs", activity.getString(R.string.help_us_title), new DonationFragment()));
        }
        pages.add(new Page("DailySuggestion", activity.getString(R.string.daily_suggestions), new DailySuggestionsFragment()));
        pages.add(new Page("Bot survey", activity.getString(R.string.title_main_bot), ChatbotFragment.newInstance(
                AppConfiguration.getSurveyBotName(), R.drawable.ic_survey_avatar, false)));
        // size minus one gives the position of the page just added. Example: Categories at 0,
        // DailySuggestion at 1 and Bot survey at 2 gives 2. With the early HelpUs tab it gives 3.
        surveyBotIndex = pages.size() - 1;
        // Adds one tab per recipient with notifications enabled, in configuration order. Each one
        // shifts the position of every later page, including askHuggyIndex.
        for (Recipient recipient : AppConfiguration.getRecipientsList()) {
            if (PrefManager.instance().isRecipientNotificationEnabled(recipient.getId()))
                pages.add(new Page(recipient.getId(), recipient.getLocalizedLabel(), DailySuggestionsRecipientFragment.newInstance(recipient)));
        }
        // This is the only page built with an intention id, and the image listener forwards it.
        pages.add(new Page("I think of you", activity.getString(R.string.intention_i_think_of_you), PickImageFragment.newInstance("specialoccasions/I-think-of-you", imageSelectedListener), "016E91"));
        pages.add(new Page("Gifs", activity.getString(R.string.gifs), new CategoriesGifFragment()));
        pages.add(new Page("Promo", activity.getString(R.string.promo), new PromoFragment()));
        pages.add(new Page("Pairs", activity.getString(R.string.intention_pairs), PickImageFragment.newInstance("themes/pairs", imageSelectedListener)));
        pages.add(new Page("Ask huggy", activity.getString(R.string.bot_survey), ChatbotFragment.newInstance(AppConfiguration.getHuggyBotName(), R.drawable.ic_huggy_avatar, false)));
        askHuggyIndex = pages.size() - 1;
        pages.add(new Page("Useful messages", activity.getString(R.string.usefull_messages), new UsefulMessagesFragment()));
        pages.add(new Page("Recipients", activity.getString(R.string.recipients_tab), new PickRecipientsFragment()));
        // Test-mode pages sit between regular pages, so test mode also changes the positions of
        // the pages that follow.
        if (AppConfiguration.isTestMode()) {
            pages.add(new Page("StickerPals", activity.getString(R.string.stickers_pals), new StickerPalsFragment()));
        }
        pages.add(new Page("AnimatedGif", activity.getString(R.string.animated_gif), new GifAnimationFragment()));
        if (AppConfiguration.isTestMode()) {
            pages.add(new Page("Suggestions", activity.getString(R.string.suggestions), new SuggestionsSettingsFragment()));
        }
        pages.add(new Page("HelpUs", activity.getString(R.string.help_us_title), new DonationFragment()));
        pages.add(new Page("Vote", activity.getString(R.string.vote), new DailySuggestionsSwipeFragment()));
        // The bonus sticker tab stays until every theme is unlocked.
        if (!PrefManager.instance().isAllThemesUnlocked())
            pages.add(new Page("Bonus stickers", activity.getString(R.string.unlock_sticker), new UnlockThemeFragment()));
    }

    /**
     * Shorter fixed order with no recipient, gif, promo, sticker pals or Ask huggy tabs. Bot
     * survey lands at position 5, so surveyBotIndex is 5.
     */
    private void initPagesVersion2() {
        pages.add(new Page("Recipients", activity.getString(R.string.recipients_tab), new PickRecipientsFragment()));
        pages.add(new Page("Categories", activity.getString(R.string.tab_categories_title), new CategoriesFragment()));
        pages.add(new Page("Vote", activity.getString(R.string.vote), new DailySuggestionsSwipeFragment()));
        pages.add(new Page("I think of you", activity.getString(R.string.intention_i_think_of_you), PickImageFragment.newInstance("specialoccasions/I-think-of-you", imageSelectedListener), "016E91"));
        pages.add(new Page("Useful messages", activity.getString(R.string.usefull_messages), new UsefulMessagesFragment()));
        pages.add(new Page("Bot survey", activity.getString(R.string.title_main_bot), ChatbotFragment.newInstance(
                AppConfiguration.getSurveyBotName(), R.drawable.ic_survey_avatar, false)));
        surveyBotIndex = pages.size() - 1;
        pages.add(new Page("DailySuggestion", activity.getString(R.string.daily_suggestions), new DailySuggestionsFragment()));
        pages.add(new Page("Pairs", activity.getString(R.string.intention_pairs), PickImageFragment.newInstance("themes/pairs", imageSelectedListener)));
        if (!PrefManager.instance().isAllThemesUnlocked())
            pages.add(new Page("Bonus stickers", activity.getString(R.string.unlock_sticker), new UnlockThemeFragment()));
        pages.add(new Page("HelpUs", activity.getString(R.string.help_us_title), new DonationFragment()));
    }

    /**
     * The result is only meaningful when the default layout was built.
     */
    public int getAskHuggyIndex() {
        return askHuggyIndex;
    }

    public int getSurveyBotIndex() {
        return surveyBotIndex;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public RefreshableFragment getItem(int pos) {
        return pages.get(pos).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    /**
     * Returns the internal name rather than the localized title. Names can repeat, as with
     * "HelpUs".
     */
    public String getTabName(int position) {
        return pages.get(position).name;
    }

    /**
     * Immutable record for one tab. intentionId is null unless the four-argument constructor is
     * used.
     */
    public static class Page {
        public final String name;
        public final String title;
        public final RefreshableFragment fragment;
        public final String intentionId;

        public Page(String name, String title, RefreshableFragment fragment) {
            this(name, title, fragment, null);
        }

        public Page(String name, String title, RefreshableFragment fragment, String intentionId) {
            this.name = name;
            this.title = title;
            this.fragment = fragment;
            this.intentionId = intentionId;
        }
    }
}
