/*
 * Runs the onboarding bot from the main screen. Its server history is cleared first. Pressing the
 * onboarding button shows the tutorial container and records the bot as used. Answering two
 * command steps then runs the sequence until a step exits and the container hides. Afterwards the
 * test checks that both the close icon and the back key hide a restarted onboarding.
 */
package com.test.quotegenerator.chatbot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.UserInfo;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OnBoardingChatBotTest extends AppTest {

    @Test
    public void categoriesButtonRunsItUntilAStepExitsAndCloseOrBackHidesIt() throws Exception {
        String bot = AppConfiguration.getOnboardingBotName();
        // Clearing the history makes the sequence start again at its first step.
        ApiClient.getInstance().getBotService().clearBotHistory(new UserInfo(bot)).execute();
        StickersMainActivity activity = start(StickersMainActivity.class, null);
        View container = activity.findViewById(R.id.container_tutorial);
        RecyclerView list = activity.findViewById(R.id.rv_onboarding);
        activity.findViewById(R.id.btn_onboarding).performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The used flag is stored as soon as the button is pressed, before any bot row arrives.
        assertTrue(PrefManager.instance().isBotUsed(bot));
        runUntil(() -> labels(list).contains("Great!"));
        click(list, "Great!");
        runUntil(() -> labels(list).contains("My friends"));
        click(list, "My friends");
        runUntil(() -> container.getVisibility() == View.GONE);
        // The transcript interleaves the bot's texts with the labels the user picked, ending with
        // the exit step's text.
        assertEquals(asList("Hello! I'm Billy, your sticker buddy.", "Swipe through the tabs to find stickers for every moment.",
                "Great!", "Who do you send stickers to most?", "My friends", "Noted! The funny themes are for you.",
                "That's all! Have fun with your stickers."), rows(list));

        // The container shows and hides synchronously, so visibility is asserted right after each
        // call.
        activity.startOnboardingBot();
        activity.findViewById(R.id.iv_close_onboarding).performClick();
        assertEquals(View.GONE, container.getVisibility());
        activity.startOnboardingBot();
        assertEquals(View.VISIBLE, container.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, container.getVisibility());
    }
}
