/*
 * Runs a chat with one named bot in a RecyclerView driven by ChatAdapter, and plays scripted bot
 * sequences through SequenceHandler. After the view is created, initBotQuestion picks a test,
 * extra, payment, cached or freshly loaded sequence. Every handler shares one listener whose end
 * callback calls showBotQuestion again, so the conversation keeps looping. Text the user sends
 * goes first to a sequence search, then to a bot-suggestion lookup whose prototype ids are
 * resolved into quotes to decide which message to show. The bot name, avatar and mode flags are
 * set by the factories and carried through the saved-instance Bundle; binding and chatAdapter
 * exist only after onCreateView.
 */
package com.test.quotegenerator.chatbot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotInfo;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.chatbot.model.SearchRequest;
import com.test.quotegenerator.databinding.FragmentChatbotBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.DataLoader;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.io.model.requests.SequenceRequest;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.fragments.tabs.RefreshableFragment;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatbotFragment extends RefreshableFragment {

    /**
     * Assigned in onCreateView; the send button, the sequence listener and showSequence all reach
     * views through it.
     */
    private FragmentChatbotBinding binding;
    private ChatAdapter chatAdapter;

    private String botName;
    /**
     * Default avatar, replaced only by the resource-based factories; the BotInfo factory keeps it
     * and adds an avatar url as well.
     */
    private Integer botAvatarResource = R.drawable.ic_huggy_avatar;
    private String botAvatarUrl = null;

    /**
     * In offline mode showBotQuestion first tries DataLoader's locally held next sequence and uses
     * the network only when that returns null.
     */
    private boolean isOfflineMode = false;
    /**
     * Story bots skip every choice in initBotQuestion and go straight to showBotQuestion.
     */
    private boolean isStoryBot = false;

    /**
     * The factories write fields directly instead of using fragment arguments, so
     * onSaveInstanceState and onCreate must copy every field for a recreated fragment to keep its
     * bot.
     */
    public static ChatbotFragment newInstance(BotInfo botInfo) {
        ChatbotFragment fragment = new ChatbotFragment();
        fragment.botName = botInfo.getBotName();
        fragment.botAvatarUrl = botInfo.getBotIconName();
        return fragment;
    }

    public static ChatbotFragment newInstance(String botName, Integer botAvatarResource) {
        ChatbotFragment fragment = new ChatbotFragment();
        fragment.botName = botName;
        fragment.botAvatarResource = botAvatarResource;
        return fragment;
    }

    public static ChatbotFragment newInstance(String botName, Integer botAvatarResource, boolean isOfflineMode) {
        ChatbotFragment fragment = new ChatbotFragment();
        fragment.botName = botName;
        fragment.botAvatarResource = botAvatarResource;
        fragment.isOfflineMode = isOfflineMode;
        return fragment;
    }

    /**
     * Only has an effect if called before the posted initBotQuestion runs, because that is the
     * only place the flag is read.
     */
    public void enableStoryMode() {
        isStoryBot = true;
    }

    /**
     * A fragment that the system recreates through the no-argument constructor gets back the bot
     * that its factory was given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            botName = savedInstanceState.getString("botName");
            botAvatarResource = savedInstanceState.getInt("botAvatarResource");
            botAvatarUrl = savedInstanceState.getString("botAvatarUrl");
            isOfflineMode = savedInstanceState.getBoolean("isOfflineMode");
            isStoryBot = savedInstanceState.getBoolean("isStoryBot");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("botName", botName);
        outState.putInt("botAvatarResource", botAvatarResource);
        outState.putString("botAvatarUrl", botAvatarUrl);
        outState.putBoolean("isOfflineMode", isOfflineMode);
        outState.putBoolean("isStoryBot", isStoryBot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatbot, container, false);

        binding = DataBindingUtil.bind(view);

        // The recycler is passed in so the adapter can scroll it itself; the cast requires the
        // host activity to be an AppCompatActivity.
        chatAdapter = new ChatAdapter((AppCompatActivity) getActivity(), binding.recyclerMenuItems);
        chatAdapter.setAvatarImage(botAvatarResource);
        // Both avatar sources are handed over; the url is null unless the BotInfo factory was
        // used.
        chatAdapter.setAvatarImage(botAvatarUrl);
        binding.recyclerMenuItems.setAdapter(chatAdapter);
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(getActivity()));

        Utils.sendUserProperties(getContext(), botName);


        setupListeners();
        scrollToBottom();

        // Deferred to the recycler's message queue so layout happens first; showBotQuestion
        // returns early while the adapter still has no commands view.
        binding.recyclerMenuItems.post(() -> {
            initBotQuestion();
        });

        return view;
    }

    /**
     * Does nothing before onCreateView has created the adapter, so hosts may call it at any time.
     */
    public void scrollToBottom() {
        if (chatAdapter != null) {
            chatAdapter.scrollToBottom();
        }
    }

    private void setupListeners() {
        // Empty input is ignored. Otherwise the text is logged together with the bot's last
        // message and echoed with the same true flag used for picked intentions. The field is
        // cleared and the keyboard hidden, and then the suggestion search starts.
        binding.btnSend.setOnClickListener((v) -> {
            String message = binding.edMessage.getText().toString();
            if (message.length() == 0) return;

            AnalyticsHelper.sendEvent("App", "HuggyReceivesUserInput", chatAdapter.getLastMessage(), message);

            chatAdapter.addMessage(new ChatMessage(message, true));
            binding.edMessage.setText("");
            InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(binding.edMessage.getWindowToken(), 0);

            showBotSuggestionsForUserInput(message);
        });
    }

    private void showPickIntentionsCommands(Recipient recipient) {
        // The picked intention's label is echoed into the chat, then recommendations are loaded
        // for that recipient and intention id.
        chatAdapter.getBotCommandsView().showIntentionsCommandForRecipient(recipient, pickedIntention -> {
            chatAdapter.addMessage(new ChatMessage(pickedIntention.getLabel(), true));
            loadMessageRecommendations(recipient, pickedIntention.getIntentionId());
        });
    }

    //Sequence load flow
    private void initBotQuestion() {
        // Order of precedence: story mode, then the test fragment (test mode with the preference
        // set), then a pending extra fragment, then the first payment fragment, then the sequence
        // cached for this bot, and finally a fresh question.
        if (isStoryBot) {
            showBotQuestion();
            return;
        }

        if (AppConfiguration.isTestMode() && PrefManager.instance().isLoadTestFragment()) {
            loadAndShowSequence(AppConfiguration.getTestFragmentName());
        } else if (AppConfiguration.getExtraFragment() != null) {
            loadAndShowSequence(AppConfiguration.getExtraFragment());
            // Cleared after use so the extra fragment plays only once; the payment flag at the
            // next branch is handled the same way.
            AppConfiguration.setExtraFragment(null);
        } else if (AppConfiguration.isShouldShowPaymentFragment()) {
            loadAndShowSequence(AppConfiguration.getFirstPaymentFragment());
            AppConfiguration.setShouldShowPaymentFragment(false);
        } else {
            // A cached sequence is replayed with isSimulation set to true, which is the only path
            // that passes true.
            BotSequence botSequence = PrefManager.instance().getBotSequence(botName);
            if (botSequence != null) {
                showSequence(botSequence, true);
            } else {
                showBotQuestion();
            }
        }
    }

    /**
     * Shows the loading view, then plays the loaded sequence as a normal run. On error it shows a
     * toast and falls back to a new question, but only while the fragment is still attached to an
     * activity.
     */
    public void loadAndShowSequence(String sequenceId) {
        chatAdapter.showLoadingView();

        DataLoader.instance().loadSequenceById(sequenceId)
                .subscribe(this::showSequence, throwable -> {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_more_sequences, Toast.LENGTH_LONG).show();

                        showBotQuestion();
                    }
                });
    }

    /**
     * This is the fallback for every failed or finished flow. It does nothing until the commands
     * view exists or after the fragment has left its activity.
     */
    public void showBotQuestion() {
        if (chatAdapter.getBotCommandsView() == null || getActivity() == null) return;

        if (isOfflineMode) {
            BotSequence botSequence = DataLoader.instance().getNextSequence();
            if (botSequence != null) {
                showSequence(botSequence);
                return;
            }
        }
        loadNextSequenceUsingApi();
    }

    /**
     * One listener is shared by every SequenceHandler this fragment creates. Its end callback
     * starts the next question, and the typing-bar callbacks hide or show the message input
     * container.
     */
    private SequenceHandler.SequenceListener sequenceListener = new SequenceHandler.SequenceListener() {
        @Override
        protected void onSequenceEnd() {
            showBotQuestion();
        }

        @Override
        protected void hideTypingBar() {
            binding.containerInputMessage.setVisibility(View.GONE);
        }

        @Override
        protected void showTypingBar() {
            binding.containerInputMessage.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Clears the current commands and runs the sequence AppConfiguration supplies for testing.
     */
    private void loadTestSequence() {
        chatAdapter.getBotCommandsView().clearCommand();

        new SequenceHandler(botName, chatAdapter, AppConfiguration.getTestSequence(), sequenceListener).startStep();

    }

    private void loadNextSequenceUsingApi() {
        chatAdapter.showLoadingView();

        // Once the server has reported that no sequences are left for this bot, no request is
        // made, and showSequence(null) shows a random question with the default commands.
        if (AppConfiguration.isDisabledBotRequests(botName)) {
            showSequence(null);
        } else {
            ApiClient.getInstance().getBotService().getNextSequence(new SequenceRequest(botName))
                    .enqueue(new Callback<BotSequence>() {
                        @Override
                        public void onResponse(Call<BotSequence> call, Response<BotSequence> response) {
                            // An unsuccessful response whose error body contains the marker
                            // disables later requests for this bot. For example, an error body
                            // containing NoMoreSequencesAvailable disables requests,
                            // response.body() is then null, and the default commands are shown;
                            // the next call is short-circuited at the check above.
                            if (!response.isSuccessful()) {
                                try {
                                    String stringResponse = response.errorBody().string();
                                    if (stringResponse.contains("NoMoreSequencesAvailable")) {
                                        AppConfiguration.disableBotRequests(botName);
                                    }
                                } catch (Exception e) {
                                    Logger.e(e.toString());
                                }
                            }
                            // body() is null for unsuccessful responses, so errors fall through to
                            // the random-question branch.
                            showSequence(response.body());
                        }

                        @Override
                        public void onFailure(Call<BotSequence> call, Throwable t) {
                            showSequence(null);
                        }
                    });
        }
    }

    private void showSequence(BotSequence botSequence) {
        showSequence(botSequence, false);
    }

    /**
     * Whatever arrives, null included, is saved under the bot name; initBotQuestion replays this
     * cache the next time the view is created.
     */
    private void showSequence(BotSequence botSequence, boolean isSimulation) {

        PrefManager.instance().saveBotSequence(botName, botSequence);
        // Old command views are removed before the new sequence or the default commands are added.
        binding.containerCommands.removeAllViews();

        // A sequence without an id is treated like no sequence at all.
        if (botSequence != null && botSequence.getId() != null) {

            SequenceHandler sequenceHandler = new SequenceHandler(botName, chatAdapter, botSequence, sequenceListener);
            sequenceHandler.setSimulation(isSimulation);
            sequenceHandler.startStep();
            // The id is recorded only after the handler has started.
            PrefManager.instance().setLastSequenceId(botName, botSequence.getId());
        } else {
            chatAdapter.getBotCommandsView().clearCommand();
            chatAdapter.addMessage(new ChatMessage(BotQuestionsManager.instance().getStringRandomQuestion(), false));
            // A random question is posted as a bot message, and the default command sequence then
            // offers the next choices.
            new SequenceHandler(botName, chatAdapter, AppConfiguration.getDefaultCommands(), sequenceListener).startStep();
        }
    }

    //Message recommendation load flow
    private void showBotSuggestionsForUserInput(String message) {
        chatAdapter.showLoadingView();
        // A sequence search comes first; checkBotSuggestion runs only when the search returns no
        // sequence.
        checkSequenceSuggestion(message);
    }

    private void checkSequenceSuggestion(String message) {
        ApiClient.getInstance().getBotService().searchBotSequence(new SearchRequest(message))
                .enqueue(new com.test.quotegenerator.io.Callback<BotSequence>(getActivity(), false) {
                    @Override
                    public void onDataLoaded(BotSequence sequences) {
                        if (sequences != null) {
                            showSequence(sequences);
                        } else {
                            checkBotSuggestion(message);
                        }
                    }
                });
    }

    /**
     * Bot suggestions are turned into quotes. Then only messages whose quote survives filtering
     * remain, and one of them is chosen and shown with its command buttons.
     */
    private void checkBotSuggestion(String message) {
        ApiClient.getInstance().getBotService().getBotSuggestion(message)
                .enqueue(new com.test.quotegenerator.io.Callback<List<ChatMessage.BotMessage>>(getActivity()) {
                    @Override
                    public void onDataLoaded(List<ChatMessage.BotMessage> data) {
                        if (data == null) {
                            showBotQuestion();
                            return;
                        }

                        // Joins prototype ids with commas and no trailing divider; ids 12, 34 and
                        // 56 give "12,34,56", because the divider is empty before the first id and
                        // "," after it.
                        StringBuilder prototypeIds = new StringBuilder();
                        String divider = "";
                        for (ChatMessage.BotMessage botMessage : data) {
                            prototypeIds.append(divider);
                            prototypeIds.append(botMessage.getPrototypeId());
                            divider = ",";
                        }

                        ApiClient.getInstance().getCoreApiService().getQuotesFromPrototypes("stickers", prototypeIds.toString())
                                .enqueue(new com.test.quotegenerator.io.Callback<List<Quote>>(ChatbotFragment.this.getActivity()) {
                                    @Override
                                    public void onDataLoaded(List<Quote> quotes) {
                                        if (quotes == null) {
                                            showBotQuestion();
                                            return;
                                        }

                                        List<ChatMessage.BotMessage> validMessages = new ArrayList<>();

                                        // Quotes with sender "F" are skipped
                                        List<Quote> validQuotes = new ArrayList<>();
                                        for (Quote quote : quotes) {
                                            if (quote.getSender().equals("F")) continue;
                                            validQuotes.add(quote);
                                        }

                                        // A message is kept only if BotQuestionsManager finds it
                                        // among the quotes that passed the sender filter.
                                        for (ChatMessage.BotMessage botMessage : data) {
                                            if (BotQuestionsManager.instance().messageContainQuote(botMessage, validQuotes))
                                                validMessages.add(botMessage);
                                        }

                                        // A null choice, for example when nothing survived the
                                        // filters, falls back to a new question.
                                        ChatMessage.BotMessage botMessageSelected = BotQuestionsManager.instance().getFilteredMessage(validMessages);

                                        if (botMessageSelected != null) {
                                            AnalyticsHelper.setImageTextContext(message);
                                            AnalyticsHelper.sendEvent("App", "HuggyRepliesToUserInput", botMessageSelected.getPrototypeId(), botMessageSelected.getImageName());

                                            chatAdapter.addMessage(new ChatMessage(botMessageSelected));
                                            BotCommandsView.MessageCommandsListener messageCommandsListener = new BotCommandsView.MessageCommandsListener() {
                                                @Override
                                                public void onShowAnotherMessageClicked() {
                                                    // Runs the whole search again with the same user
                                                    // text, so a different message may be chosen.
                                                    showBotSuggestionsForUserInput(message);
                                                }

                                                @Override
                                                public void onSendMessageClicked() {
                                                    BotQuestionsManager.instance().openMessagePreview((AppCompatActivity) ChatbotFragment.this.getActivity(), botMessageSelected);
                                                }

                                                @Override
                                                public void onChangeTopicClicked() {
                                                    // The topic change opens the intention picker for
                                                    // the bot's recipient, which leads into
                                                    // loadMessageRecommendations.
                                                    showPickIntentionsCommands(BotQuestionsManager.instance().getBotRecipient());
                                                }

                                                @Override
                                                public void onShowQuestionClicked() {
                                                    showBotQuestion();
                                                }
                                            };

                                            chatAdapter.getBotCommandsView().showMessageCommands(messageCommandsListener, false);
                                        } else {
                                            showBotQuestion();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Loads daily suggestions for the recipient and intention, with "F" as the third argument. A
     * null or empty list falls back to a new question; otherwise one filtered recommendation is
     * shown with its commands.
     */
    private void loadMessageRecommendations(Recipient recipient, String intention) {
        chatAdapter.showLoadingView();
        ApiClient.getInstance().getSuggestionsService().getDailySuggestions(recipient.getId(), intention, "F")
                .enqueue(new com.test.quotegenerator.io.Callback<List<DailySuggestion>>(getActivity()) {
                    @Override
                    public void onDataLoaded(List<DailySuggestion> data) {
                        if (data == null || data.size() <= 0) {
                            showBotQuestion();
                            return;
                        }

                        ChatMessage.BotMessage filteredMessage = BotQuestionsManager.instance().getFilteredRecommendation(data);
                        if (filteredMessage != null) {
                            chatAdapter.addMessage(new ChatMessage(filteredMessage));
                            BotCommandsView.MessageCommandsListener messageCommandsListener = new BotCommandsView.MessageCommandsListener() {
                                @Override
                                public void onShowAnotherMessageClicked() {
                                    // Repeats the same request for the same recipient and
                                    // intention to get another recommendation.
                                    loadMessageRecommendations(recipient, intention);
                                }

                                @Override
                                public void onSendMessageClicked() {
                                    BotQuestionsManager.instance().openMessagePreview((AppCompatActivity) ChatbotFragment.this.getActivity(), filteredMessage);
                                }

                                @Override
                                public void onChangeTopicClicked() {
                                    // Reopens the intention picker for the same recipient.
                                    showPickIntentionsCommands(recipient);
                                }

                                @Override
                                public void onShowQuestionClicked() {
                                    showBotQuestion();
                                }
                            };
                            chatAdapter.getBotCommandsView().showMessageCommands(messageCommandsListener, true);
                        } else {
                            showBotQuestion();
                        }
                    }
                });
    }


    /**
     * Refreshing finishes at once; isRefreshEnabled reports false for this tab.
     */
    @Override
    public void refresh(RefreshListener listener) {
        listener.onRefreshed();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
