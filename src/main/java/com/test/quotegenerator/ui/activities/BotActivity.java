/*
 * Hosts a chatbot conversation in a ChatbotFragment that runs a guided sequence, either during
 * onboarding or for a chosen sticker category. onCreate reads the extras and clears the bot's
 * server-side history, then attaches the fragment. Meanwhile a 13 s timer skips the sequence if
 * PrefManager shows the bot unused. The fragment drives the flow through the public pick methods,
 * each of which stores the user's choice in PrefManager and asks the fragment for its next
 * question. skipSequence and exitOnboarding are the exits: onboarding goes on to a theme pick, and
 * otherwise the sticker images screen opens.
 */
package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.ChatbotFragment;
import com.test.quotegenerator.databinding.ActivityBotBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.UserInfo;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.Logger;

import okhttp3.ResponseBody;

public class BotActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and onCreate.
     */
    private static String TITLE = "title";
    private static String IMAGE_PATH = "imagePath";
    private static String BOT_NAME = "botName";
    private static String ONBOARDING = "onBoarding";
    private String botName;
    private String title;
    private String imagePath;
    private boolean onBoarding = false;
    private ChatbotFragment chatbotFragment;
    private String sequenceId;

    /**
     * Handed to the Callback of the history-clearing request.
     */
    public ObservableBoolean isDataLoading = new ObservableBoolean(false);
    /**
     * Holds only the skip timer. onPause clears it and nothing posts it again, so leaving the
     * screen once cancels the automatic skip for good.
     */
    private Handler handler = new Handler();

    public static void start(Activity activity, String title, String imagePath, String botName, boolean onBoarding) {
        Intent intent = new Intent(activity, BotActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(BOT_NAME, botName);
        intent.putExtra(ONBOARDING, onBoarding);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBotBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_bot);
        setSupportActionBar(binding.toolbar);

        title = getIntent().getStringExtra(TITLE);
        binding.toolbar.setTitle(title);
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        botName = getIntent().getStringExtra(BOT_NAME);
        onBoarding = getIntent().getBooleanExtra(ONBOARDING, false);

        // During onboarding the up arrow is left off, so the toolbar offers no way back out.
        if (!onBoarding) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Created up front but attached only from the history-clear reply, so the chat starts
        // after the server has reset this bot's history.
        chatbotFragment = ChatbotFragment.newInstance(botName, R.drawable.ic_kitten_avatar);
        chatbotFragment.enableStoryMode();

        UserInfo user = new UserInfo(botName);
        ApiClient.getInstance().getBotService().clearBotHistory(user).enqueue(new Callback<ResponseBody>(this, isDataLoading) {
            @Override
            public void onDataLoaded(ResponseBody response) {
                // A reply that arrives after the screen saved its state still attaches the chat.
                // Other failures while committing are logged instead of crashing.
                try {
                    initFragment();
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        });

        // Skip the bot sequence if the user hasn't interacted with the bot in time
        handler.postDelayed(() -> {
            if (!PrefManager.instance().isBotUsed(botName)) {
                skipSequence();
            }
        }, 13000);
    }

    private void initFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fragment, chatbotFragment, "BotName")
                .commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the skip logic after the default back handling; during onboarding this opens the
        // theme picker.
        skipSequence();
    }

    public void pickTheme() {
        PickHelper.with(this).pickTheme().subscribe(theme -> {
            // The theme path is stored under the answer key that pickImage later reads as its
            // limit tag; the image path and label are kept for display.
            PrefManager.instance().setUserAnswer("ppFavouriteEmojiThemeI", theme.getPath());
            PrefManager.instance().setFavoriteThemeImagePath(theme.getImagePath());
            PrefManager.instance().setFavoriteThemeLabel(theme.getLabel());

            chatbotFragment.showBotQuestion();
        });
    }

    public void pickIntention() {
        // Uses the same "47B7E9" argument as the intention picker in GifPreviewActivity.
        PickHelper.with(this).pickIntention("47B7E9").subscribe(intention -> {
            PrefManager.instance().setUserAnswer("ppFavouriteIntentionI", intention.getIntentionId());
            PrefManager.instance().setFavoriteIntentionImagePath(intention.getMediaUrl());
            PrefManager.instance().setFavoriteIntentionLabel(intention.getLabel());
            chatbotFragment.showBotQuestion();
        });
    }

    public void pickImage() {
        // Limits image choices to the theme chosen in pickTheme; before any theme is picked, the
        // value is whatever PrefManager returns for an unset answer.
        String limitTag = PrefManager.instance().getUserAnswer("ppFavouriteEmojiThemeI");
        PickHelper.with(this).pickImage(limitTag, getString(R.string.title_pick_favorite)).subscribe(imagePath -> {
            PrefManager.instance().setUserAnswer("ppFavouriteImage", imagePath);
            chatbotFragment.showBotQuestion();
        });
    }

    public void exitOnboarding() {
        startActivity(new Intent(this, StickersMainActivity.class));
        finish();
    }

    /**
     * During onboarding the sequence continues at the theme pick instead of leaving. Otherwise the
     * title and image path are passed to StickersImagesActivity under the keys "title" and
     * "image_path".
     */
    public void skipSequence() {
        if (onBoarding) {
            pickTheme();
        } else {
            Intent intent = new Intent(this, StickersImagesActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("image_path", imagePath);
            startActivity(intent);
            finish();
        }
    }
}
