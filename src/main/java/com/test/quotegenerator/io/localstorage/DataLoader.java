package com.test.quotegenerator.io.localstorage;

import android.content.Context;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.requests.FragmentRequest;
import com.test.quotegenerator.io.model.texts.Quote;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Bot sequences by name (bot fragments from the server) and the local sequences of the offline
 * mode (the start questions bundled in the assets).
 */
public class DataLoader {
    private static DataLoader instance;
    private int nextLocalSequence;

    public static void init(Context context) {
        instance = new DataLoader();
    }

    public static DataLoader instance() {
        return instance;
    }

    /**
     * Nothing reads the loaded quotes back.
     */
    public void saveQuotes(List<Quote> quotes) {
    }

    /**
     * Emits the bot fragment named sequenceId on the main thread; a missing one (null body) is an
     * error.
     */
    public Observable<BotSequence> loadSequenceById(String sequenceId) {
        return Observable.fromCallable(() -> ApiClient.getInstance().getBotService()
                .getFragment(new FragmentRequest(AppConfiguration.getSurveyBotName(), null, sequenceId)).execute().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The next local sequence not yet served, or null when none is left.
     */
    public BotSequence getNextSequence() {
        List<BotSequence> sequences = AppConfiguration.getStartQuestions();
        return nextLocalSequence < sequences.size() ? sequences.get(nextLocalSequence++) : null;
    }
}
