/*
 * Drives one bot conversation for a ChatAdapter. startStep applies the sequence's typing-bar
 * setting and calls nextStep, which takes the step at stepIndex, shows the typing row and posts
 * runStep after the step's delay; runStep adds the step's message or performs its action, then
 * calls nextStep again. When the steps run out, showCommands shows the buttons or follows fragment
 * links. A picked command, after a survey vote when needed, or a loaded fragment becomes the new
 * sequence through run, which resets the index and the skip flag before starting again.
 */
package com.test.quotegenerator.chatbot;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.ui.activities.BotActivity;
import com.test.quotegenerator.utils.AdvertsHelper;
import com.test.quotegenerator.utils.Utils;

import java.util.List;

/**
 * Runs a sequence step by step (a typing row, then the step after a short delay), then shows its
 * commands. A picked command is echoed as the user's message and runs as the next sequence; a
 * sequence without commands follows its fragment links, then ends. In simulation (replay of a
 * saved sequence) the steps show at once and steps with side effects are skipped.
 */
public class SequenceHandler {

    /**
     * Milliseconds before a step appears when the step sets no delay of its own.
     */
    private static final int STEP_DELAY = 600;

    /**
     * The typing-bar hooks do nothing by default; only onSequenceEnd must be implemented.
     */
    public static abstract class SequenceListener {
        protected abstract void onSequenceEnd();

        protected void hideTypingBar() {
        }

        protected void showTypingBar() {
        }
    }

    private final String botName;
    private final ChatAdapter adapter;
    private final SequenceListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BotSequence sequence;
    /**
     * Cleared by showCommands, so only the first sequence skips delays and side effects; every
     * sequence reached after that runs normally.
     */
    private boolean simulation;
    /**
     * Set by a skip step and reset for each new sequence by run.
     */
    private boolean showSkip;
    /**
     * Index of the next step; it is advanced before that step runs.
     */
    private int stepIndex;

    public SequenceHandler(String botName, ChatAdapter adapter, BotSequence sequence, SequenceListener listener) {
        this.botName = botName;
        this.adapter = adapter;
        this.sequence = sequence;
        this.listener = listener;
    }

    public void setSimulation(boolean simulation) {
        this.simulation = simulation;
    }

    public void startStep() {
        Boolean typingBar = sequence.getShowTypingBar();
        if (typingBar != null) {
            if (typingBar) listener.showTypingBar();
            else listener.hideTypingBar();
        }
        nextStep();
    }

    private void run(BotSequence next) {
        sequence = next;
        stepIndex = 0;
        showSkip = false;
        startStep();
    }

    private void nextStep() {
        List<BotSequence.Step> steps = sequence.getSteps();
        // A null or used-up step list moves straight on to the commands.
        if (steps == null || stepIndex >= steps.size()) {
            showCommands();
            return;
        }
        BotSequence.Step step = steps.get(stepIndex++);
        // In simulation the step runs at once, with no typing row and no delay.
        if (simulation) {
            runStep(step);
            return;
        }
        adapter.showLoadingView();
        Integer delay = step.getParameters() != null ? step.getParameters().getDelay() : null;
        // A step with delay 1500 appears after 1.5 s; null parameters or a null delay use 600 ms.
        handler.postDelayed(() -> runStep(step), delay != null ? delay : STEP_DELAY);
    }

    private void runStep(BotSequence.Step step) {
        // A step still pending when its chat's screen is destroyed stops the chat there.
        if (adapter.getActivity().isDestroyed()) return;
        // imageCard steps load asynchronously; a load error moves on to the next step and the card
        // is left out.
        if ("imageCard".equals(step.getType())) {
            // The typing row stays until the card arrives.
            adapter.showLoadingView();
            DataManager.loadImageCardFromPrototype(step).subscribe(botMessage -> {
                adapter.addMessage(new ChatMessage(botMessage));
                nextStep();
            }, throwable -> nextStep());
            return;
        }
        adapter.hideLoadingView();
        AppCompatActivity activity = adapter.getActivity();
        // Steps that hand over to the story bot's screen; it advances the bot itself afterwards.
        BotActivity botActivity = activity instanceof BotActivity && !simulation ? (BotActivity) activity : null;
        // String.valueOf turns a null type into "null", which reaches default instead of making
        // the string switch throw.
        switch (String.valueOf(step.getType())) {
            case "pickTheme":
                // Returning without nextStep leaves the rest of this sequence to BotActivity.
                if (botActivity != null) {
                    botActivity.pickTheme();
                    return;
                }
                break;
            case "pickIntention":
                if (botActivity != null) {
                    botActivity.pickIntention();
                    return;
                }
                break;
            case "pickImage":
                if (botActivity != null) {
                    botActivity.pickImage();
                    return;
                }
                break;
            case "exitOnboarding":
                if (botActivity != null) {
                    botActivity.exitOnboarding();
                    return;
                }
                // The onboarding bot closes at the end of this sequence.
                if (botName.equals(AppConfiguration.getOnboardingBotName())) AppConfiguration.setExitOnboarding();
                break;
            case "skip":
                // Only flags the skip button; it is added when the commands show.
                showSkip = true;
                break;
            case "advert":
                if (!simulation) {
                    AdvertsHelper.forceShowInterstitialAdvert(activity, AppConfiguration.getAdvertPlacements().getOtherActivityResume());
                }
                break;
            case "userProperty":
                if (!simulation) {
                    BotSequence.Step.Parameters parameters = step.getParameters();
                    // The result of posting the property is not waited on or used.
                    DataManager.postUserProperty(new UserProperty(botName, parameters.getPropertyName(), parameters.getPropertyValue())).subscribe();
                }
                break;
            default:
                // Every other type, text, image, gif and link among them, becomes a message row
                // built from the step.
                adapter.addMessage(new ChatMessage(step));
        }
        nextStep();
    }

    private void showCommands() {
        simulation = false;
        List<BotSequence> commands = sequence.getCommands();
        // The buttons show when a skip step ran or the command list is non-empty; otherwise links
        // are tried from the first.
        if (showSkip || commands != null && !commands.isEmpty()) {
            adapter.getBotCommandsView().showCommands(commands, showSkip, this::onCommandSelected);
        } else {
            followLink(0);
        }
    }

    /**
     * Runs the first linked fragment the server gives (a link whose condition fails is skipped).
     */
    private void followLink(int index) {
        // Links are tried in order: if link 0 fails and link 1 loads, link 1's fragment runs. With
        // none left, the typing row goes and the sequence ends.
        List<BotSequence.LinksToFragment> links = sequence.getLinksToFragment();
        if (links == null || index >= links.size()) {
            adapter.hideLoadingView();
            listener.onSequenceEnd();
            return;
        }
        adapter.showLoadingView();
        DataManager.loadLinkedFragment(botName, sequence, links.get(index))
                .subscribe(this::run, throwable -> followLink(index + 1));
    }

    private void onCommandSelected(BotSequence command) {
        // Marks the bot as used and clears the buttons before anything else, so the same prompt
        // cannot be answered twice.
        PrefManager.instance().setBotUsed(botName);
        adapter.getBotCommandsView().clearCommand();
        // A null command is the skip button.
        if (command == null) {
            if (adapter.getActivity() instanceof BotActivity) {
                ((BotActivity) adapter.getActivity()).skipSequence();
            } else {
                listener.onSequenceEnd();
            }
            return;
        }
        AnalyticsHelper.sendEvent("Bot", "BotCommandSelected", botName, command.getId());
        adapter.addMessage(new ChatMessage(Utils.getLocalizedLabel(command.getLabel()), true));
        // Captured before run replaces sequence, so the vote and its result use the question
        // rather than the answer.
        BotSequence question = sequence;
        // Only a survey with at least two answers votes: the vote is posted, the result fetched
        // and shown as a vote row, then the answer's sequence runs; on any error the answer still
        // runs, without a result.
        if ("survey".equals(question.getType()) && question.getCommands().size() >= 2) {
            adapter.showLoadingView();
            DataManager.vote(question, command)
                    .flatMap(voted -> DataManager.getSurveyResult(question, command))
                    .subscribe(vote -> {
                        adapter.addMessage(new ChatMessage(vote));
                        run(command);
                    }, throwable -> run(command));
        } else {
            run(command);
        }
    }
}
