package com.test.quotegenerator.ui.activities.mbti;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.io.model.texts.QuoteLanguageComparator;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.adapters.texts.QuotesAdapter;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The description texts of the sticker pals of one MBTI type, each in the selected language when
 * it has one. A text is sent with a picture picked from its intention's pictures.
 */
public class MessagesActivity extends UsersActivity {

    @Override
    protected void showUsers(List<UserProfile> users) {
        List<Quote> quotes = new ArrayList<>();
        QuotesAdapter adapter = new QuotesAdapter(quotes, (item, view) ->
                PickHelper.with(this).pickImage(Utils.getImagePath(item), getString(R.string.choose_picture))
                        .subscribe(imageUrl -> Utils.shareSticker(this, imageUrl, item)));
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));
        binding.recyclerMenuItems.setAdapter(adapter);
        for (UserProfile user : users) {
            String prototypeId = (String) user.getProperties().get("UserDescriptionPrototypeId");
            if (prototypeId == null) continue;
            ApiClient.getInstance().getCoreApiService().getTextByPrototypeId(AppConfiguration.getAppAreaId(), prototypeId)
                    .enqueue(new Callback<List<Quote>>(this) {
                        @Override
                        public void onDataLoaded(List<Quote> texts) {
                            if (texts != null && !texts.isEmpty()) {
                                Collections.sort(texts, new QuoteLanguageComparator());
                                quotes.add(texts.get(0));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
}
