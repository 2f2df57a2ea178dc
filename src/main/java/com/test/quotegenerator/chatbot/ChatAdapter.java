/*
 * RecyclerView adapter for the bot chat. Positions 0 to n-1 are messages, position n is the typing
 * row while typing is set, and the last position is always the commands row, so the count is n+1
 * or n+2. View types are layout resource ids, which lets onCreateViewHolder inflate straight from
 * the type through data binding and onBindViewHolder cast the binding by type. showLoadingView,
 * hideLoadingView and addMessage keep the typing flag and the insert and remove notifications in
 * step with these positions.
 */
package com.test.quotegenerator.chatbot;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.databinding.ItemBotCardMessageBinding;
import com.test.quotegenerator.databinding.ItemBotGifMessageBinding;
import com.test.quotegenerator.databinding.ItemBotGifMessageFullBinding;
import com.test.quotegenerator.databinding.ItemBotImageMessageBinding;
import com.test.quotegenerator.databinding.ItemBotImageMessageFullBinding;
import com.test.quotegenerator.databinding.ItemBotLinkBinding;
import com.test.quotegenerator.databinding.ItemBotOnboardingBinding;
import com.test.quotegenerator.databinding.ItemBotSequenceMessageBinding;
import com.test.quotegenerator.databinding.ItemBotTextMessageBinding;
import com.test.quotegenerator.databinding.ItemBotTypingBinding;
import com.test.quotegenerator.databinding.ItemBotUserMessageBinding;
import com.test.quotegenerator.io.model.SurveyBotStrings;
import com.test.quotegenerator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows: the messages, then a typing row while the bot prepares its next message, then the
 * commands row. The commands view is created when the commands row is first bound.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

    private final AppCompatActivity activity;
    private final RecyclerView recyclerView;
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Whether the typing row exists at position messages.size(); it changes only through
     * showLoadingView and hideLoadingView, so each change gets its matching notification.
     */
    private boolean typing;
    /**
     * Chooses the onboarding text layout and the onboarding commands layout; the commands view
     * reads it once, when first created, so setting it later leaves the buttons' layout as it was.
     */
    private boolean onBoarding;
    private int avatarResource;
    /**
     * When set, replaces the resource avatar in every row that shows one.
     */
    private String avatarUrl;
    /**
     * Created on the first bind of the commands row; until then getBotCommandsView returns null.
     */
    private BotCommandsView botCommandsView;

    public ChatAdapter(AppCompatActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    public void setAvatarImage(int resId) {
        avatarResource = resId;
    }

    /**
     * A null URL keeps the resource avatar.
     */
    public void setAvatarImage(String url) {
        if (url != null) avatarUrl = url;
    }

    public void setOnBoarding() {
        onBoarding = true;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public BotCommandsView getBotCommandsView() {
        return botCommandsView;
    }

    /**
     * Inserting at messages.size() puts the typing row just before the commands row; repeated
     * calls notify once but still scroll each time.
     */
    public void showLoadingView() {
        if (!typing) {
            typing = true;
            notifyItemInserted(messages.size());
        }
        scrollToBottom();
    }

    /**
     * addMessage hides the typing row before appending, so the removed index is still the one it
     * was inserted at.
     */
    void hideLoadingView() {
        if (typing) {
            typing = false;
            notifyItemRemoved(messages.size());
        }
    }

    /**
     * Hiding first keeps positions right: with 3 messages and typing on, the typing row at 3 is
     * removed, the new message is inserted at 3, and the commands row ends up at 4.
     */
    public void addMessage(ChatMessage message) {
        hideLoadingView();
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    /**
     * Text of the newest message, or null when there are none.
     */
    public String getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getText();
    }

    /**
     * The last position is always the commands row, so this brings the buttons into view.
     */
    public void scrollToBottom() {
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    /**
     * Relative paths are files under the picture server's image prefix.
     */
    static String imageUrl(String path) {
        // A null path, or one starting with http or file, is returned as is; any other, such as
        // "a.png", gets the image prefix in front.
        return path == null || path.startsWith("http") || path.startsWith("file") ? path : Utils.getImagePrefix() + path;
    }

    @Override
    public int getItemCount() {
        // Three messages with typing on gives 5 rows: messages, typing row, commands row.
        return messages.size() + (typing ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Past the messages, position messages.size() is the typing row when typing is on; every
        // other such position is the commands row.
        if (position >= messages.size()) {
            return typing && position == messages.size() ? R.layout.item_bot_typing : R.layout.item_bot_commands_container;
        }
        ChatMessage message = messages.get(position);
        // Only an explicit true picks a full-width layout; a null step, null parameters or null
        // flag all fall back to the layout with an avatar.
        boolean full = message.getStep() != null && message.getStep().getParameters() != null
                && Boolean.TRUE.equals(message.getStep().getParameters().getFullWidth());
        switch (message.getKind()) {
            case ChatMessage.USER:
                return R.layout.item_bot_user_message;
            case ChatMessage.BOT_CARD:
                return R.layout.item_bot_card_message;
            case ChatMessage.VOTE:
                return R.layout.item_bot_sequence_message;
            case ChatMessage.LINK:
                return R.layout.item_bot_link;
            case ChatMessage.IMAGE:
                return full ? R.layout.item_bot_image_message_full : R.layout.item_bot_image_message;
            case ChatMessage.GIF:
                return full ? R.layout.item_bot_gif_message_full : R.layout.item_bot_gif_message;
            default:
                // Every other kind is shown as text, in the onboarding layout during onboarding.
                return onBoarding ? R.layout.item_bot_onboarding : R.layout.item_bot_text_message;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout id itself, so it is inflated directly.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ViewDataBinding b = holder.binding;
        int type = holder.getItemViewType();
        if (type == R.layout.item_bot_commands_container) {
            // Each bind of the commands row reuses the single commands view and moves it into this
            // row's root.
            if (botCommandsView == null) botCommandsView = new BotCommandsView(this, onBoarding);
            botCommandsView.attachTo((ViewGroup) b.getRoot());
            return;
        }
        if (type == R.layout.item_bot_typing) {
            setAvatar(((ItemBotTypingBinding) b).ivAvatar);
            return;
        }
        ChatMessage message = messages.get(position);
        // Link, image and gif rows read their URL from the step's parameters; without a step or
        // parameters it is null.
        String url = message.getStep() != null && message.getStep().getParameters() != null
                ? message.getStep().getParameters().getUrl() : null;
        switch (type) {
            case R.layout.item_bot_user_message:
                ((ItemBotUserMessageBinding) b).tvMessage.setText(message.getText());
                break;
            case R.layout.item_bot_onboarding: {
                ItemBotOnboardingBinding row = (ItemBotOnboardingBinding) b;
                setAvatar(row.ivAvatar);
                row.tvMessage.setText(message.getText());
                break;
            }
            case R.layout.item_bot_card_message: {
                ItemBotCardMessageBinding row = (ItemBotCardMessageBinding) b;
                ChatMessage.BotMessage botMessage = message.getBotMessage();
                setAvatar(row.ivAvatar);
                loadImage(row.ivImage, BotQuestionsManager.getImageUrl(botMessage));
                row.tvMessage.setText(message.getText());
                // The click opens the share preview for this row's own BotMessage, captured at
                // bind time.
                row.btnSend.setOnClickListener(v -> BotQuestionsManager.instance().openMessagePreview(activity, botMessage));
                break;
            }
            case R.layout.item_bot_sequence_message: {
                ItemBotSequenceMessageBinding row = (ItemBotSequenceMessageBinding) b;
                setAvatar(row.ivAvatar);
                row.tvMessage.setText(getVoteText(message.getVoteMessage()));
                break;
            }
            case R.layout.item_bot_link: {
                ItemBotLinkBinding row = (ItemBotLinkBinding) b;
                setAvatar(row.ivAvatar);
                // Shows the URL itself when the message has no text.
                row.tvMessage.setText(message.getText() != null ? message.getText() : url);
                row.tvMessage.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                break;
            }
            case R.layout.item_bot_image_message: {
                ItemBotImageMessageBinding row = (ItemBotImageMessageBinding) b;
                setAvatar(row.ivAvatar);
                loadImage(row.ivImage, url);
                break;
            }
            case R.layout.item_bot_gif_message: {
                ItemBotGifMessageBinding row = (ItemBotGifMessageBinding) b;
                setAvatar(row.ivAvatar);
                loadImage(row.ivImage, url);
                break;
            }
            // Full-width variants have no avatar, only the image.
            case R.layout.item_bot_image_message_full:
                loadImage(((ItemBotImageMessageFullBinding) b).ivImage, url);
                break;
            case R.layout.item_bot_gif_message_full:
                loadImage(((ItemBotGifMessageFullBinding) b).ivImage, url);
                break;
            default: {
                ItemBotTextMessageBinding row = (ItemBotTextMessageBinding) b;
                setAvatar(row.ivAvatar);
                row.tvMessage.setText(message.getText());
            }
        }
    }

    /**
     * A URL set through setAvatarImage(String) takes precedence over the resource id.
     */
    private void setAvatar(ImageView view) {
        if (avatarUrl != null) {
            Glide.with(view).load(avatarUrl).into(view);
        } else {
            view.setImageResource(avatarResource);
        }
    }

    static void loadImage(ImageView view, String path) {
        // Goes through imageUrl so that bare file names get the image prefix.
        Glide.with(view).load(imageUrl(path)).into(view);
    }

    /**
     * One line per share (world, country, gender, maturity), then the vote count.
     */
    private static String getVoteText(ChatMessage.VoteMessage vote) {
        // Formats and values are paired by index; each localized format receives one value, and
        // the five lines are joined by newlines with none after the last.
        SurveyBotStrings strings = AppConfiguration.getSurveyBotStrings();
        BotSequence.Label[] formats = {strings.getWorld(), strings.getCountry(), strings.getGender(), strings.getMaturity(), strings.getVotes()};
        Integer[] values = {vote.getPercentWorld(), vote.getPercentCountry(), vote.getPercentGender(), vote.getPercentMaturity(), vote.getVoteCount()};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < formats.length; i++) {
            if (i > 0) text.append('\n');
            text.append(String.format(Utils.getLocalizedLabel(formats[i]), values[i]));
        }
        return text.toString();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can cast it to the binding class that matches the view type.
         */
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
