/*
 * Builds the row of answer buttons under the chat for one ChatAdapter. Each show method first
 * clears the row, then adds one inflated view per choice with its click handler, then calls
 * shown(), which drops the adapter's typing row, fades the buttons in when configured and scrolls
 * to the end. One LinearLayout is reused across rebinds, so attachTo moves it between row views
 * instead of adding it twice. Clicks go back to the caller's listener; intention and message
 * buttons also clear the row themselves, while plain commands leave clearing to their listener.
 */
package com.test.quotegenerator.chatbot;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.databinding.ItemCommandCardImageTextViewBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.utils.Utils;

import java.util.List;

/**
 * The commands area under the chat: the buttons the user answers with. It lives in the adapter's
 * commands row and moves to a new row view when that row is bound again.
 */
public class BotCommandsView {

    /**
     * Receives the four buttons that showMessageCommands adds, one method per button.
     */
    public interface MessageCommandsListener {
        void onShowAnotherMessageClicked();

        void onSendMessageClicked();

        void onChangeTopicClicked();

        void onShowQuestionClicked();
    }

    public interface IntentionSelectedListener {
        void onIntentionSelected(Intention intention);
    }

    /**
     * A null command is the skip button.
     */
    interface CommandSelectedListener {
        void onCommandSelected(BotSequence command);
    }

    private final ChatAdapter adapter;
    private final LayoutInflater inflater;
    /**
     * The one container that every command view is added to; it is inflated without a parent and
     * placed into a row only by attachTo.
     */
    private final LinearLayout layout;
    /**
     * Gravity restored by every clearCommand: centered in onboarding, end-aligned otherwise, so
     * the centered override in showMessageCommands lasts only until the next clear.
     */
    private final int gravity;

    BotCommandsView(ChatAdapter adapter, boolean onBoarding) {
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.getActivity());
        layout = (LinearLayout) inflater.inflate(onBoarding ? R.layout.item_bot_onboarding_commands : R.layout.item_bot_commands, null);
        gravity = onBoarding ? Gravity.CENTER_HORIZONTAL : Gravity.END;
    }

    /**
     * A view can have only one parent, so the container is detached from its old row before being
     * added here; the early return stops it being removed and re-added on each rebind of the same
     * row.
     */
    void attachTo(ViewGroup row) {
        if (layout.getParent() == row) return;
        if (layout.getParent() != null) ((ViewGroup) layout.getParent()).removeView(layout);
        row.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every show method calls this first, so buttons from an earlier prompt never pile up under a
     * new one.
     */
    public void clearCommand() {
        layout.removeAllViews();
        layout.setGravity(gravity);
    }

    /**
     * Commands with an image path become picture cards and the rest plain text buttons, all with
     * localized labels; the skip button comes last and reports null. A null list shows only the
     * skip button, or nothing.
     */
    void showCommands(List<BotSequence> commands, boolean showSkip, CommandSelectedListener listener) {
        clearCommand();
        if (commands != null) {
            for (BotSequence command : commands) {
                String label = Utils.getLocalizedLabel(command.getLabel());
                View view;
                if (command.getImagePath() != null) {
                    ItemCommandCardImageTextViewBinding card = DataBindingUtil.inflate(inflater, R.layout.item_command_card_image_text_view, layout, false);
                    ChatAdapter.loadImage(card.ivImage, command.getImagePath());
                    card.tvLabel.setText(label);
                    view = card.getRoot();
                } else {
                    view = textCommand(label);
                }
                add(view, v -> listener.onCommandSelected(command));
            }
        }
        if (showSkip) add(inflater.inflate(R.layout.item_command_skip, layout, false), v -> listener.onCommandSelected(null));
        shown();
    }

    /**
     * The topics for the recipient's relation type; picking one clears the commands.
     */
    public void showIntentionsCommandForRecipient(Recipient recipient, IntentionSelectedListener listener) {
        // The typing row stands in while intentions load; onDataLoaded removes it, and a null body
        // leaves the row empty without calling shown().
        clearCommand();
        adapter.showLoadingView();
        ApiClient.getInstance().getCoreApiService().getIntentions(AppConfiguration.getAppAreaId())
                .enqueue(new Callback<List<Intention>>(adapter.getActivity()) {
                    @Override
                    public void onDataLoaded(List<Intention> data) {
                        adapter.hideLoadingView();
                        if (data == null) return;
                        // Only intentions that match the recipient's relation tag become buttons.
                        for (Intention intention : PickHelper.filterByRelation(data, recipient.getRelationTypeTag())) {
                            add(textCommand(intention.getLabel()), v -> {
                                clearCommand();
                                listener.onIntentionSelected(intention);
                            });
                        }
                        shown();
                    }
                });
    }

    /**
     * Commands under a proposed message. centered: the recommendation flow's centered layout.
     */
    public void showMessageCommands(MessageCommandsListener listener, boolean centered) {
        clearCommand();
        // Set after clearCommand, which would otherwise reset it to the constructor's gravity.
        if (centered) layout.setGravity(Gravity.CENTER_HORIZONTAL);
        addMessageCommand(R.string.bot_send, listener::onSendMessageClicked);
        addMessageCommand(R.string.bot_another_message, listener::onShowAnotherMessageClicked);
        addMessageCommand(R.string.bot_change_topic, listener::onChangeTopicClicked);
        addMessageCommand(R.string.bot_show_question, listener::onShowQuestionClicked);
        shown();
    }

    /**
     * Sending keeps the commands; the others are echoed as the user's answer.
     */
    private void addMessageCommand(int label, Runnable action) {
        add(textCommand(adapter.getActivity().getString(label)), v -> {
            // The send button is picked out by its resource id; for the other three the label is
            // added as a user message before the listener runs, so the echo appears above whatever
            // the listener adds next.
            if (label != R.string.bot_send) {
                clearCommand();
                adapter.addMessage(new ChatMessage(adapter.getActivity().getString(label), true));
            }
            action.run();
        });
    }

    private TextView textCommand(String label) {
        // Inflated against the container to get its layout params, but not attached; add attaches
        // it.
        TextView view = (TextView) inflater.inflate(R.layout.item_command_view, layout, false);
        view.setText(label);
        return view;
    }

    private void add(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        layout.addView(view);
    }

    /**
     * Hides the typing row even when nothing was added; the 500 ms fade runs only when there is at
     * least one button.
     */
    private void shown() {
        adapter.hideLoadingView();
        if (layout.getChildCount() > 0 && AppConfiguration.isAnimateButtons()) {
            YoYo.with(Techniques.FadeInUp).duration(500).playOn(layout);
        }
        adapter.scrollToBottom();
    }
}
