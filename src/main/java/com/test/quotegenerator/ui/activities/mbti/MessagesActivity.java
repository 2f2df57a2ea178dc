/*
 * Replaces the inherited grid with a divided list that starts empty and grows as the one request
 * per user returns, so rows follow arrival order rather than the user list. The tap handler chains
 * picker screens through PickHelper: a picture folder path comes from the text itself or from a
 * picked intention, then the picked picture URL is shared together with the text. Each step emits
 * at most once, so leaving a picker with back ends the chain without sharing.
 */
package com.test.quotegenerator.ui.activities.mbti;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.io.model.texts.QuoteLanguageComparator;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.adapters.texts.QuotesAdapter;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * The description texts of the sticker pals of one MBTI type, each in the selected language when
 * it has one. A text is sent with a picture picked from its intention's pictures; when its intention
 * is no sticker category, the user picks the intention first.
 */
public class MessagesActivity extends UsersActivity {

    @Override
    protected void showUsers(List<UserProfile> users) {
        List<Quote> quotes = new ArrayList<>();
        QuotesAdapter adapter = new QuotesAdapter(quotes, (item, view) -> {
            // A null path sends the user to the intention picker with no relation filter and the
            // default title, and that intention's image path is used instead.
            String imagePath = Utils.getImagePath(item);
            (imagePath != null ? Observable.just(imagePath) : PickHelper.with(this).pickIntention(null, null).map(Intention::getImagePath))
                    .flatMap(path -> PickHelper.with(this).pickImage(path, getString(R.string.choose_picture)))
                    .subscribe(imageUrl -> Utils.shareSticker(this, imageUrl, item));
        });
        binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));
        binding.recyclerMenuItems.setAdapter(adapter);
        for (UserProfile user : users) {
            String prototypeId = (String) user.getProperties().get("UserDescriptionPrototypeId");
            // Users without a description prototype add no row and send no request.
            if (prototypeId == null) continue;
            ApiClient.getInstance().getCoreApiService().getTextByPrototypeId(AppConfiguration.getAppAreaId(), prototypeId)
                    .enqueue(new Callback<List<Quote>>(this) {
                        @Override
                        public void onDataLoaded(List<Quote> texts) {
                            if (texts != null && !texts.isEmpty()) {
                                // After sorting with QuoteLanguageComparator the first text is
                                // kept and the other versions are dropped, so each user adds at
                                // most one row.
                                Collections.sort(texts, new QuoteLanguageComparator());
                                quotes.add(texts.get(0));
                                // The adapter holds the same list that was just appended to, so it
                                // only needs telling that the data changed.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
}
