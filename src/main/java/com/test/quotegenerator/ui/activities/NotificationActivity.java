/*
 * Lists the messages sent to a user and fills in each message's text lazily. The user is the
 * "user_id" extra or, failing that, the stored Facebook id together with the device id. Texts are
 * fetched per text id on first bind and cached in the texts map. The adapter reads that map on
 * every bind, and loadText updates it before redrawing the list. The activity binds itself as the
 * view model, so the layout reads the two public flags.
 */
package com.test.quotegenerator.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityNotificationsMessagesBinding;
import com.test.quotegenerator.databinding.ItemNotificationBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.io.model.texts.QuoteLanguageComparator;
import com.test.quotegenerator.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages sent to the user of extra "user_id", or to this device's user without it.
 */
public class NotificationActivity extends BaseActivity {

    /**
     * Read by the layout. isDataLoading goes to the messages Callback, and isEmpty is set only
     * from the loaded list.
     */
    public final ObservableBoolean isDataLoading = new ObservableBoolean(false);
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);

    private ActivityNotificationsMessagesBinding binding;
    /**
     * Text id to shown text: holds the raw id while a request is pending, then the fetched
     * content.
     */
    private final Map<String, String> texts = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications_messages);
        binding.setViewModel(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.notifications_title);
        binding.recyclerItems.setLayoutManager(new LinearLayoutManager(this));

        // With an explicit user id, the device id is sent as null. Without one, the stored
        // Facebook id and the device id are sent instead.
        String userId = getIntent().getStringExtra("user_id");
        ApiClient.getInstance().getMessagingService()
                .getMessages(userId != null ? userId : PrefManager.instance().getFacebookId(),
                        userId != null ? null : AppConfiguration.getDeviceId())
                .enqueue(new Callback<List<SendMessage>>(this, isDataLoading) {
                    @Override
                    public void onDataLoaded(List<SendMessage> messages) {
                        // A null list counts as empty and leaves the recycler without an adapter.
                        isEmpty.set(messages == null || messages.isEmpty());
                        if (messages != null) {
                            binding.recyclerItems.setAdapter(new MessagesAdapter(messages));
                        }
                    }
                });
    }

    /**
     * Puts the id itself into the cache first, so a repeat bind finds the key and starts no second
     * request, and the row shows the raw id until a reply comes. On a non-empty reply the quotes
     * are sorted with QuoteLanguageComparator. The first quote's content then replaces the id and
     * the whole adapter redraws. A null or empty reply leaves the id as the shown text.
     */
    private void loadText(String textId, RecyclerView.Adapter<?> adapter) {
        texts.put(textId, textId);
        ApiClient.getInstance().getCoreApiService().getTextByPrototypeId(AppConfiguration.getAppAreaId(), textId)
                .enqueue(new Callback<List<Quote>>(this) {
                    @Override
                    public void onDataLoaded(List<Quote> quotes) {
                        if (quotes != null && !quotes.isEmpty()) {
                            Collections.sort(quotes, new QuoteLanguageComparator());
                            texts.put(textId, quotes.get(0).getContent());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.Holder> {
        private final List<SendMessage> messages;

        MessagesAdapter(List<SendMessage> messages) {
            this.messages = messages;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SendMessage.Message message = messages.get(position).getMessage();
            String textId = message.getTextId();
            // A null text id is never requested and never stored, so texts.get returns null and
            // the row shows no text.
            if (textId != null && !texts.containsKey(textId)) {
                loadText(textId, this);
            }
            holder.binding.tvText.setText(texts.get(textId));
            // The image URL is the shared image prefix followed by the message's image name.
            Glide.with(holder.binding.ivImage).load(Utils.getImagePrefix() + message.getImageName()).into(holder.binding.ivImage);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemNotificationBinding binding;

            Holder(ItemNotificationBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
