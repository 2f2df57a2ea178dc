/*
 * Process-wide singleton that holds the bot's question list and picks the next message or daily
 * suggestion to propose. Proposals are filtered through proposedPrototypeIds: getFilteredMessage
 * and getFilteredRecommendation return the first entry whose prototype id is new and record it in
 * the same step, so the set only grows for the life of the instance. messageContainQuote fills a
 * proposed message's text from a quote list, and the static getImageUrl resolves the picture used
 * by both the chat card and the share preview.
 */
package com.test.quotegenerator.chatbot;

import androidx.appcompat.app.AppCompatActivity;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.io.model.texts.QuoteLanguageComparator;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The bot's fallback questions and the choice of the messages it proposes: each proposed text
 * (by prototype id) is proposed once per session.
 */
public class BotQuestionsManager {

    private static BotQuestionsManager instance;

    /**
     * volatile so that a list set from another thread is seen by the next read; setBotQuestions
     * replaces the reference rather than changing the list.
     */
    private volatile List<Quote> botQuestions = new ArrayList<>();
    /**
     * Prototype ids already proposed; nothing in this class clears it.
     */
    private final Set<String> proposedPrototypeIds = new HashSet<>();
    private final Random random = new Random();

    /**
     * synchronized so that two threads making the first call cannot create separate instances.
     */
    public static synchronized BotQuestionsManager instance() {
        if (instance == null) instance = new BotQuestionsManager();
        return instance;
    }

    public void setBotQuestions(List<Quote> botQuestions) {
        this.botQuestions = botQuestions;
    }

    /**
     * A question that suits the user's gender and language, or the built-in one when none does.
     */
    public String getStringRandomQuestion() {
        // When filtering leaves nothing, including when the list is empty, the built-in question
        // is returned instead.
        List<Quote> questions = UtilsMessages.filterQuotes(botQuestions, PrefManager.instance().getSelectedGender());
        if (questions.isEmpty()) {
            return QuoteGeneratorApplication.getInstance().getString(R.string.bot_default_question);
        }
        return questions.get(random.nextInt(questions.size())).getContent();
    }

    /**
     * Fills the message's text from its quote, in the user's language first.
     */
    public boolean messageContainQuote(ChatMessage.BotMessage botMessage, List<Quote> quotes) {
        // Sorting a copy leaves the caller's list untouched; when several quotes share the
        // prototype id, the first in comparator order supplies the text.
        List<Quote> sorted = new ArrayList<>(quotes);
        Collections.sort(sorted, new QuoteLanguageComparator());
        for (Quote quote : sorted) {
            if (quote.getPrototypeId().equals(botMessage.getPrototypeId())) {
                botMessage.setTextId(quote.getTextId());
                botMessage.setContent(quote.getContent());
                return true;
            }
        }
        return false;
    }

    public ChatMessage.BotMessage getFilteredMessage(List<ChatMessage.BotMessage> messages) {
        for (ChatMessage.BotMessage message : messages) {
            // Set.add returns false for an id already proposed: for ids [a, b] with a already
            // shown, b is returned and recorded. Returns null once all have been shown.
            if (proposedPrototypeIds.add(message.getPrototypeId())) return message;
        }
        return null;
    }

    /**
     * Same rule as getFilteredMessage, copying the suggestion's ids, text and image name into a
     * new BotMessage.
     */
    public ChatMessage.BotMessage getFilteredRecommendation(List<DailySuggestion> suggestions) {
        for (DailySuggestion suggestion : suggestions) {
            if (proposedPrototypeIds.add(suggestion.getPrototypeId())) {
                ChatMessage.BotMessage message = new ChatMessage.BotMessage();
                message.setPrototypeId(suggestion.getPrototypeId());
                message.setTextId(suggestion.getTextId());
                message.setContent(suggestion.getContent());
                message.setImageName(suggestion.getImageName());
                return message;
            }
        }
        return null;
    }

    /**
     * Swaps the image prefix for the full-size prefix in the resolved URL; a URL without that
     * prefix is passed on unchanged.
     */
    public void openMessagePreview(AppCompatActivity activity, ChatMessage.BotMessage botMessage) {
        Quote quote = new Quote(botMessage.getTextId(), botMessage.getPrototypeId(), botMessage.getContent());
        // shared at full size, as the daily suggestions are
        Utils.shareSticker(activity, getImageUrl(botMessage).replace(Utils.getImagePrefix(), Utils.getFullImagePrefix()),
                botMessage.getImageName(), quote);
    }

    /**
     * Built from app configuration alone: the default recipient type as id and the configured
     * relation tag.
     */
    public Recipient getBotRecipient() {
        Recipient recipient = new Recipient();
        recipient.setId(AppConfiguration.getDefaultRecipientType());
        recipient.setRelationTypeTag(AppConfiguration.getRelationType());
        return recipient;
    }

    /**
     * An explicit image link takes precedence over the image name; either goes through
     * ChatAdapter.imageUrl, so a bare name gains the image prefix.
     */
    static String getImageUrl(ChatMessage.BotMessage botMessage) {
        return ChatAdapter.imageUrl(botMessage.getImageLink() != null ? botMessage.getImageLink() : botMessage.getImageName());
    }
}
