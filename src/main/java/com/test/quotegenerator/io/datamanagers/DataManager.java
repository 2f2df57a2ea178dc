/*
 * DataManager gathers the app's network loading into static methods. Each method that returns an
 * Observable wraps blocking Retrofit calls, runs them on a new thread and delivers results on the
 * Android main thread. loadRemoteConfiguration is the startup path. It fills AppConfiguration,
 * PrefManager and BotQuestionsManager with remote config, country, ad placements, notifications,
 * bot questions and promotions. The stored country is read back later when vote and
 * getSurveyResult build per-country counter ids, and getSurveyResult depends on the shared
 * countVotes field that getCounterResult writes. Many loaders catch their exceptions, log them and
 * complete without a value, so subscribers must handle an empty stream. Quiz progress and the last
 * full category list live in static fields for the life of the process.
 */
package com.test.quotegenerator.io.datamanagers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.BotQuestionsManager;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.ghostanalytics.GhostAnalytics;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.DataLoader;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.io.model.ConfigResponse;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.io.model.DailySuggestionItem;
import com.test.quotegenerator.io.model.GifIdsResponse;
import com.test.quotegenerator.io.model.Location;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.NotificationsModel;
import com.test.quotegenerator.io.model.PopularImages;
import com.test.quotegenerator.io.model.Promotions;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.io.model.ThemeResponse;
import com.test.quotegenerator.io.model.VotingCounter;
import com.test.quotegenerator.io.model.VotingCounters;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.requests.Condition;
import com.test.quotegenerator.io.model.requests.FragmentRequest;
import com.test.quotegenerator.io.model.requests.Result;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.io.model.texts.PopularTexts;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.io.model.texts.QuoteLanguageComparator;
import com.test.quotegenerator.io.model.texts.QuoteShareComparator;
import com.test.quotegenerator.localnotifications.NotificationBotScheduleReceiver;
import com.test.quotegenerator.localnotifications.NotificationModel;
import com.test.quotegenerator.localnotifications.NotificationsDatabase;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsMessages;
import com.test.quotegenerator.utils.listeners.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Response;

public class DataManager {

    /**
     * Suffixes appended to "card-" plus an image id to name the like and dislike counters that
     * requestLikesCounter reads. For example, image id 42 gives "card-42-like-yes" and
     * "card-42-like-no".
     */
    public static final String LIKES    = "-like-yes";
    public static final String DISLIKES = "-like-no";
    /**
     * Prefixes of the survey counter ids. vote and getCounterResult both build ids as prefix +
     * question id + "-" + answer id. The three group prefixes also append "-" plus the user's
     * country, gender string or maturity, so both sides must keep this exact layout for reads to
     * find the written counts.
     */
    private static final String SURVEY_COUNTRY          = "surveyPerCountry-";
    private static final String SURVEY_PER_GENDER       = "surveyPerGender-";
    private static final String SURVEY_PER_MATURITY     = "surveyPerMaturity-";
    private static final String SURVEY                  = "survey-";
    /**
     * A single flag for all intentions. saveQuizPassed sets it the first time any intention's quiz
     * is passed, and only resetQuizPassed clears it.
     */
    private static boolean quizPassed;
    /**
     * Intention ids whose quiz was passed in this process. Entries are never removed, not even
     * when quizPassed is reset.
     */
    private static List<String> quizIntentionsPassed = new ArrayList<>();
    /**
     * Latest answer per intention id. A later saveQuizPassed for the same id overwrites it.
     */
    private static HashMap<String, String> quizAnswers = new HashMap<>();
    /**
     * Vote total across both answers of the last counter pair read by getCounterResult. Each
     * lookup overwrites it, so its value depends on which lookup ran last.
     */
    private static int countVotes;
    /**
     * Full category list from the last successful requestStickersMenuItems, locked bonus entries
     * included. It is empty until that method succeeds.
     */
    private static List<MoodMenuItem> categoryItems = new ArrayList<>();

    public DataManager() {
    }

    public static boolean isQuizPassed() {
        return quizPassed;
    }

    public static void resetQuizPassed() {
        quizPassed = false;
    }

    /**
     * Reports a user property to AnalyticsHelper, the bot backend and Firebase, emitting true if
     * no step throws and false otherwise. The AnalyticsHelper event goes out before the backend
     * call, so it is sent even when that call fails, while a throw from the backend call skips all
     * Firebase logging. Retrofit's execute returns a Response for HTTP error codes instead of
     * throwing, so a rejected request still yields true.
     */
    public static Observable<Boolean> postUserProperty(UserProperty userProperty) {
        return Observable.<Boolean>create(emitter -> {
            try {
                AnalyticsHelper.sendEvent(userProperty.propertyName, userProperty.propertyValue);

                ApiClient.getInstance().getBotService().postUserProperty(userProperty).execute();

                // Firebase receives the property three ways: a SELECT_CONTENT event with the value
                // as item id and the name as content type, an event named "Set" plus the property
                // name, and a user property.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, userProperty.propertyValue);
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, userProperty.propertyName);
                QuoteGeneratorApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                QuoteGeneratorApplication.getFirebaseAnalytics().logEvent("Set" + userProperty.propertyName, new Bundle());
                QuoteGeneratorApplication.getFirebaseAnalytics().setUserProperty(userProperty.propertyName, userProperty.propertyValue);
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onNext(false);
            }
            // Completes after either outcome, so subscribers get exactly one Boolean.
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs a fixed sequence of blocking startup requests and always emits true at the end,
     * whatever failed. Each group has its own try block, so a failure skips only the later steps
     * inside the same group. Remote config, country, ad placements and URL config share the outer
     * block. Notifications, bot questions and promotions are each tried independently afterwards.
     */
    public static Observable<Boolean> loadRemoteConfiguration(Context context) {
        return Observable.<Boolean>create(emitter -> {
            try {
                try {
                    // Any failure in this block lands in the catch below, including a null body
                    // that makes getAnalyticsSendInterval throw. That catch still starts the
                    // analytics send service, with an interval of 30.
                    Response<RemoteConfig> configResponse = ApiClient.getInstance().configService.getRemoteConfig(AppConfiguration.getApplicationName()).execute();
                    RemoteConfig remoteConfig = configResponse.body();
                    AppConfiguration.setRemoteConfig(remoteConfig);
                    GhostAnalytics.instance().startSendService(remoteConfig.getAnalyticsSendInterval());
                    // The notification and intro-screen setup below runs only when PrefManager's
                    // first-time check for the "ConfigSetup" key passes. Later launches skip it
                    // even if the config carries new extra notifications.
                    if(PrefManager.instance().isFirstTimeAction("ConfigSetup")) {
                        List<NotificationModel> extraNotifications = remoteConfig.getExtraNotifications();
                        if(extraNotifications != null && extraNotifications.size() > 0) {
                            new NotificationsDatabase(context).insertNotifications(extraNotifications);
                            // All extra notifications are stored, but only the first one drives
                            // scheduling. Its fragment id is reported, and its delay sets when the
                            // local notification fires.
                            NotificationModel model = extraNotifications.get(0);
                            AnalyticsHelper.sendEvent("NotificationGeneratedForHuggy", model.getFragmentId());
                            NotificationBotScheduleReceiver.Companion.scheduleLocalNotification(context, model.getNotificationDelay().getNotificationDelay());
                        }
                        List<RemoteConfig.FirstIntroScreen> firstIntroScreens = remoteConfig.getFirstIntroScreens();
                        if (firstIntroScreens != null) {
                            PrefManager.instance().saveFirstScreens(firstIntroScreens);
                            // Only the first intro screen's background and GIF are requested for
                            // caching. Their results are only logged and do not affect what this
                            // loader emits.
                            if(firstIntroScreens.size() > 0) {
                                Utils.requestCacheImage(context, firstIntroScreens.get(0).getBackground())
                                        .subscribe(new SimpleObserver<Boolean>() {
                                            @Override
                                            public void onResult(Boolean value) {
                                                Logger.e("Load file result : " + value);
                                            }
                                        });
                                Utils.requestCacheImage(context, firstIntroScreens.get(0).getGifIntro())
                                        .subscribe(new SimpleObserver<Boolean>() {
                                            @Override
                                            public void onResult(Boolean value) {
                                                Logger.e("Load file result : " + value);
                                            }
                                        });

                            }
                        }
                    }
                    AnalyticsHelper.sendEvent("ConfigLoaded");
                } catch (Exception configException) {
                    Logger.e("Load remote config error", configException);
                    AnalyticsHelper.sendEvent("FailedToLoadRemoteConfig");
                    GhostAnalytics.instance().startSendService(30);
                }

                // Country comes from the location service. If that call or its body fails, the
                // device locale's country name in English is used instead, e.g. "France" for a
                // French locale.
                Response<Location> locationResponse = null;
                String country = null;
                try {
                    locationResponse = ApiClient.getCountryService().getLocationInformation().execute();
                    country = locationResponse.body().getCountry();
                } catch (Exception e) {
                    country = QuoteGeneratorApplication.getInstance().getResources().getConfiguration().locale.getDisplayCountry(Locale.ENGLISH);
                } finally {
                    PrefManager.instance().setUserCountry(country);
                    AnalyticsHelper.sendEvent("App", "Country", country, Resources.getSystem().getConfiguration().locale.getLanguage());
                }

                // A failure here or in the URL config call below jumps to the outer catch. That
                // skips the remaining config steps but not the notification, bot question and
                // promotion loads that follow.
                Response<AdvertPlacements> adsConfigResponse = ApiClient.getInstance().configService.getAdPlacements(AppConfiguration.getApplicationName()).execute();
                AdvertPlacements advertPlacements = adsConfigResponse.body();
                if (advertPlacements != null) {
                    AppConfiguration.setAdvertPlacements(advertPlacements);
                }

                Response<ConfigResponse> urlConfigResponse = ApiClient.getInstance().configService.getUrlConfig().execute();
                ConfigResponse urlConfig = urlConfigResponse.body();
                if (urlConfig != null) {
                    AppConfiguration.setPictureBaseUrl(urlConfig.getUrl());
                }
            } catch (Exception configException) {
                Logger.e("Load config error", configException);
            }
            // Notifications are fetched only when none are stored yet, so one successful load is
            // reused on later starts.
            if (PrefManager.instance().getNotifications() == null) {
                try {
                    NotificationsModel notifications = ApiClient.getInstance().getStaticApiService().getNotifications().execute().body();
                    PrefManager.instance().saveNotifications(notifications);
                } catch (Exception e) {
                    Logger.e("Load notifications error", e);
                }
            }
            try {
                // Bot questions come from a fixed quote set id, and quotes whose polite form is
                // "V" are left out. BotQuestionsManager is updated only when the body is non-null;
                // on failure it keeps whatever questions it already had.
                List<Quote> quotes = ApiClient.getInstance().getCoreApiService().getQuotes(AppConfiguration.getAppAreaId(), "6A52055181").execute().body();
                List<Quote> botQuestions = new ArrayList<>();
                if (quotes != null) {
                    for (Quote quote : quotes) {
                        if (quote.getPoliteForm().equals("V")) {
                            continue;
                        }
                        botQuestions.add(quote);
                    }
                    BotQuestionsManager.instance().setBotQuestions(botQuestions);
                }
            } catch (Exception e) {
                Logger.e("Failed to load bot questions", e);
            }
            try {
                Promotions promotions = ApiClient.getInstance().configService.getAppPromotions(AppConfiguration.getApplicationName()).execute().body();
                if (promotions != null) {
                    AppConfiguration.setPromotions(promotions);
                }
            } catch (Exception e) {
                Logger.e("Load promotions error", e);
            }
            // Reached whether or not the steps above succeeded, so the emitted value cannot tell a
            // full load from a partial one.
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Records one survey answer by sending four counter ids in a single request: world-wide, per
     * country, per gender and per maturity. With question "Q", answer "A" and country "France",
     * the first two ids are "survey-Q-A" and "surveyPerCountry-Q-A-France". The device id and
     * Facebook id go along with the request. Emits true on success and false if building the ids
     * or the call throws.
     */
    public static Observable<Boolean> vote(BotSequence questionSequence, BotSequence answerSequence) {
        return Observable.<Boolean>create(emitter -> {
            try {
                String answerId = answerSequence.getId();
                List<String> counters = new ArrayList<>();
                counters.add(SURVEY + questionSequence.getId() + "-" + answerId);
                counters.add(SURVEY_COUNTRY + questionSequence.getId() + "-" + answerId + "-" + PrefManager.instance().getUserCountry());
                counters.add(SURVEY_PER_GENDER + questionSequence.getId() + "-" + answerId + "-" + PrefManager.instance().getGenderString());
                counters.add(SURVEY_PER_MATURITY + questionSequence.getId() + "-" + answerId + "-" + PrefManager.instance().getUserMaturity());
                VotingCounters votingCounters = new VotingCounters(counters);
                ApiClient.getInstance().votingService.vote(votingCounters, AppConfiguration.getDeviceId(), PrefManager.instance().getFacebookId()).execute();
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onNext(false);
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the bot fragment that a link points to, emitting either the fragment or an error.
     * The request names the fragment by the link's tags when they are present, otherwise by its
     * path. When the link has a condition, the backend first evaluates it for this chat. A false
     * result ends the stream with a plain Throwable, and the fragment is never requested.
     */
    public static Observable<BotSequence> loadLinkedFragment(String chatId, BotSequence sequence, BotSequence.LinksToFragment link) {
        return Observable.<BotSequence>create(emitter -> {
            try {
                FragmentRequest request;
                if (link.getTags() != null) {
                    request = new FragmentRequest(chatId, sequence.getId(), link.getTags());
                } else {
                    request = new FragmentRequest(chatId, sequence.getId(), link.getFragmentPath());
                }
                String condition = link.getCondition();
                if (condition != null) {
                    Response<Result> resultResponse = ApiClient.getInstance().getBotService().evaluateCondition(new Condition(chatId, condition)).execute();
                    Result result = resultResponse.body();
                    // A null result body throws here and reaches the subscriber through the catch
                    // as an error.
                    if (!result.result) {
                        emitter.onError(new Throwable());
                        return;
                    }
                }
                Response<BotSequence> response = ApiClient.getInstance().getBotService().getFragment(request).execute();
                BotSequence botSequence = response.body();
                // A missing body is also reported as an error, so a subscriber sees either one
                // fragment or one error.
                if (botSequence != null) {
                    emitter.onNext(botSequence);
                } else {
                    emitter.onError(new Throwable());
                }
            } catch (Exception e) {
                emitter.onError(e);
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a bot message from a prototype id, pairing a text with an image. The texts are
     * filtered by the selected gender, sorted with QuoteLanguageComparator, and the first is
     * taken. Anything thrown here, such as get(0) on an empty list, reaches the subscriber through
     * onError, because Observable.create forwards exceptions from its callback.
     */
    public static Observable<ChatMessage.BotMessage> loadImageCardFromPrototype(BotSequence.Step step) {
        return Observable.<ChatMessage.BotMessage>create(emitter -> {
            String prototypeId = step.getParameters().getPrototypeId();
            ChatMessage.BotMessage botMessage = new ChatMessage.BotMessage();
            Response<List<Quote>> quotes = ApiClient.getInstance().getCoreApiService().getQuotesFromRealizations(AppConfiguration.getAppAreaId(), prototypeId).execute();
            List<Quote> textQuotes = UtilsMessages.filterQuotes(quotes.body(), PrefManager.instance().getSelectedGender(), false);
            Collections.sort(textQuotes, new QuoteLanguageComparator());
            Quote value = textQuotes.get(0);
            botMessage.setPrototypeId(value.getPrototypeId());
            botMessage.setTextId(value.getTextId());
            botMessage.setContent(value.getContent());
            // A default image on the step takes priority. Otherwise the code uses images popular
            // for this text, falling back to images popular for the quote's intention when that
            // list is null or empty. One image from the first group is then picked at random.
            if (step.getParameters().getDefaultImage() != null) {
                botMessage.setImageLink(step.getParameters().getDefaultImage().getImagePath());
            } else {
                Response<List<PopularImages>> imagesResponse = ApiClient.getInstance().getPopularService().getPopularImagesForText(value.getPrototypeId()).execute();
                List<PopularImages> popular = imagesResponse.body();
                if (popular == null || popular.size() == 0) {
                    imagesResponse = ApiClient.getInstance().getPopularService().getPopularImages(value.getIntentionId()).execute();
                    popular = imagesResponse.body();
                }
                List<PopularImages.Image> images = popular.get(0).getImages();
                // nextInt(size) yields an index from 0 to size-1, so each image in the group is
                // equally likely.
                int i = new Random().nextInt(images.size());
                botMessage.setImageLink(images.get(i).getImageLink());
            }
            emitter.onNext(botMessage);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the share of likes for an image as a whole percent, truncated. For example, 3 likes
     * and 1 dislike give 300/4 = 75. When both counters are zero, or any step throws, the stream
     * completes with no value.
     */
    public static Observable<Integer> requestLikesCounter(String imageId) {
        return Observable.<Integer>create(emitter -> {
            try {
                String likesCounterId = "card-" + imageId + LIKES;
                String dislikesCounterId = "card-" + imageId + DISLIKES;
                Response<VotingCounter> likesResponse = ApiClient.getInstance().votingService.getVotes(likesCounterId).execute();
                VotingCounter likesCounter = likesResponse.body();
                Response<VotingCounter> dislikesResponse = ApiClient.getInstance().votingService.getVotes(dislikesCounterId).execute();
                VotingCounter dislikesCounter = dislikesResponse.body();
                int allVotesCount = likesCounter.getValue().intValue() + dislikesCounter.getValue().intValue();
                if (allVotesCount > 0) {
                    int percentLikes = (int) (100.0f * likesCounter.getValue().intValue() / allVotesCount);
                    emitter.onNext(percentLikes);
                }
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Collects every bonus-area intention and every bonus theme as menu items, whatever their
     * unlock state, and shuffles them together. If either request fails, nothing is emitted and
     * the stream just completes.
     */
    public static Observable<List<MoodMenuItem>> requestBonusContent() {
        return Observable.<List<MoodMenuItem>>create(emitter -> {
            try {
                List<MoodMenuItem> bonusContent = new ArrayList<>();

                Response<List<Intention>> intentionResponse = ApiClient.getInstance().getCoreApiService().getIntentions(AppConfiguration.getAppAreaBonus()).execute();
                List<Intention> intentions = intentionResponse.body();
                for(Intention intention : intentions) {
                    bonusContent.add(new MoodMenuItem(intention));
                }
                ThemeResponse bonusThemes = ApiClient.getInstance().getStaticApiService().getBonusThemes().execute().body();
                for(ThemeResponse.Theme theme : bonusThemes.getThemes()) {
                    bonusContent.add(new MoodMenuItem(theme));
                }
                Collections.shuffle(bonusContent);
                emitter.onNext(bonusContent);
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the daily suggestion list as header items, each followed by up to ten suggestions
     * from getSublist. Each recipient enabled in PrefManager gets a section, in the fixed order
     * sweetheart, friend, mother, Facebook friends, and a general section comes last. The general
     * header is added only when a recipient section exists, but its suggestions are always
     * requested with maxQuotesCount. Any failure discards everything collected so far and
     * completes without a value.
     */
    public static Observable<List<DailySuggestionItem>> requestDailySuggestions(Context context, int maxQuotesCount) {
        return Observable.<List<DailySuggestionItem>>create(emitter -> {
            try {

                List<DailySuggestionItem> suggestionItemList = new ArrayList<>();
                if(PrefManager.instance().isDailySweetheart()) {

                    suggestionItemList.add(new DailySuggestionItem(
                            context.getString(R.string.ideas_for) + " " + context.getString(R.string.recipient_sweetheart)));
                    // Selected gender 0 keeps "SweetheartM"; any other value switches to
                    // "SweetheartF".
                    String recipient = "SweetheartM";
                    if(PrefManager.instance().getSelectedGender() != 0) {
                        recipient = "SweetheartF";
                    }
                    List<DailySuggestion> list = ApiClient.getInstance().getSuggestionsService()
                            .getDailySuggestions(recipient, AppConfiguration.getDeviceId()).execute().body();
                    suggestionItemList.addAll(getSublist(list));
                }
                if(PrefManager.instance().isDailyFriend()) {
                    suggestionItemList.add(new DailySuggestionItem(
                            context.getString(R.string.ideas_for) + " " + context.getString(R.string.recipient_friend)));
                    List<DailySuggestion> list = ApiClient.getInstance().getSuggestionsService()
                            .getDailySuggestions("CloseFriends", AppConfiguration.getDeviceId()).execute().body();
                    suggestionItemList.addAll(getSublist(list));
                }
                if(PrefManager.instance().isDailyMother()) {
                    suggestionItemList.add(new DailySuggestionItem(
                            context.getString(R.string.ideas_for) + " " + context.getString(R.string.recipient_mother)));
                    List<DailySuggestion> list = ApiClient.getInstance().getSuggestionsService()
                            .getDailySuggestions("Mother", AppConfiguration.getDeviceId()).execute().body();
                    suggestionItemList.addAll(getSublist(list));
                }
                if(PrefManager.instance().isDailyFacebookFriend()) {
                    suggestionItemList.add(new DailySuggestionItem(
                            context.getString(R.string.ideas_for) + " " + context.getString(R.string.recipient_facebook_friends)));
                    List<DailySuggestion> list = ApiClient.getInstance().getSuggestionsService()
                            .getDailySuggestions("OtherFriends",  AppConfiguration.getDeviceId()).execute().body();
                    suggestionItemList.addAll(getSublist(list));
                }
                if(suggestionItemList.size() > 0) {
                    suggestionItemList.add(new DailySuggestionItem(
                            context.getString(R.string.daily_suggestions)));
                }
                List<DailySuggestion> list = ApiClient.getInstance().getSuggestionsService()
                        .getDailySuggestionsWithVersion(maxQuotesCount).execute().body();
                suggestionItemList.addAll(getSublist(list));
                emitter.onNext(suggestionItemList);
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps at most the first ten suggestions, keeping their order: 25 inputs give 10 items, and 4
     * give 4. A null list throws, which the loaders in this class catch and log.
     */
    public static List<DailySuggestionItem> getSublist(List<DailySuggestion> quotes) {
        List<DailySuggestionItem> suggestionItemList = new ArrayList<>();
        int qouotesCount = Math.min(quotes.size(), 10);
        for (int i = 0; i < qouotesCount; i++) {
            DailySuggestionItem item = new DailySuggestionItem(quotes.get(i));
            suggestionItemList.add(item);
        }
        return suggestionItemList;
    }

    /**
     * Turns the GIF ids listed under a path into URLs by formatting each id into
     * GIPHY_URL_TEMPLATE, keeping the server's order. A failed call or missing body is logged, and
     * the stream completes without a value.
     */
    public static Observable<List<String>> requestTrendingGifs(String path) {
        return Observable.<List<String>>create(emitter -> {
            try {
                List<String> list = new ArrayList<>();
                Response<GifIdsResponse> giffsResponse = ApiClient.getInstance().configService.getGiffsByPath(path).execute();
                GifIdsResponse gifIdsResponse = giffsResponse.body();
                List<String> gifIds = gifIdsResponse.getAll();
                for (String id : gifIds) {
                    list.add(String.format(AppConfiguration.GIPHY_URL_TEMPLATE, id));
                }
                emitter.onNext(list);
            } catch (Exception e) {
                Logger.e("Gifs loading error", e);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works like the path-based version, but reads the trending id list instead.
     */
    public static Observable<List<String>> requestTrendingGifs() {
        return Observable.<List<String>>create(emitter -> {
            try {
                List<String> list = new ArrayList<>();
                Response<GifIdsResponse> giffsResponse = ApiClient.getInstance().configService.getTrendingGifIds().execute();
                GifIdsResponse gifIdsResponse = giffsResponse.body();
                List<String> gifIds = gifIdsResponse.getAll();
                for (String id : gifIds) {
                    list.add(String.format(AppConfiguration.GIPHY_URL_TEMPLATE, id));
                }
                emitter.onNext(list);
            } catch (Exception e) {
                Logger.e("Gifs loading error", e);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns quotes for an intention, preferring popular texts and otherwise using a random
     * sample. Popular texts are fetched only while PrefManager reports that popular content for
     * this intention has not been shown. They are sorted with QuoteShareComparator before the
     * gender filter, so the share order carries into the result.
     */
    public static Observable<List<Quote>> requestPopularTextsForIntention(String intentionId) {
        return Observable.<List<Quote>>create(emitter -> {
            try {
                List<Quote> textQuotes = null;
                if (!PrefManager.instance().isPopularWasShown(intentionId)) {
                    Response<List<PopularTexts>> response = ApiClient.getInstance().getPopularService().getPopularTexts(AppConfiguration.getAppAreaId(), intentionId).execute();
                    List<PopularTexts> popularTextsList = response.body();
                    if (popularTextsList != null && popularTextsList.size() > 0) {
                        List<Quote> quotes = popularTextsList.get(0).getTexts();
                        Collections.sort(quotes, new QuoteShareComparator());
                        textQuotes = UtilsMessages.filterQuotes(quotes, PrefManager.instance().getSelectedGender());
                    }
                }
                // Fewer than five popular texts are discarded rather than topped up. With 3
                // popular texts, the result is instead up to 30 quotes sampled from the full
                // intention list.
                if (textQuotes == null || textQuotes.size() < 5) {
                    Response<List<Quote>> quotesResponse = ApiClient.getInstance().getCoreApiService().getQuotes(AppConfiguration.getAppAreaId(), intentionId).execute();
                    List<Quote> quotes = quotesResponse.body();
                    List<Quote> filtered = UtilsMessages.filterQuotes(quotes, PrefManager.instance().getSelectedGender());
                    // Shuffling before taking the first 30 gives a different random sample on each
                    // call. If fewer than 30 quotes survive the filter, all of them are returned.
                    Collections.shuffle(filtered);
                    textQuotes = new ArrayList<>();
                    int count = Math.min(filtered.size(), 30);
                    for (int i = 0; i < count; i++) {
                        textQuotes.add(filtered.get(i));
                    }
                }
                emitter.onNext(textQuotes);
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the popular texts for an image and tops the list up with weighted random picks from
     * a fixed quote set when fewer than ten remain after filtering. Both fetched lists are saved
     * through DataLoader before filtering, so the saved copy includes texts the user will not see.
     */
    public static Observable<List<Quote>> loadPopularTexts(String imageId) {
        return Observable.<List<Quote>>create(emitter -> {
            try {
                List<Quote> popularTexts = new ArrayList<>();
                Response<List<PopularTexts>> textsResponse = ApiClient.getInstance().getPopularService().getPopularTextsForImage(AppConfiguration.getAppAreaId(), imageId).execute();
                List<PopularTexts> popularTextsList = textsResponse.body();
                if (popularTextsList != null && popularTextsList.size() > 0) {
                    List<Quote> quotesPopular = popularTextsList.get(0).getTexts();
                    DataLoader.instance().saveQuotes(quotesPopular);
                    quotesPopular = UtilsMessages.filterQuotes(quotesPopular, PrefManager.instance().getSelectedGender());
                    quotesPopular = UtilsMessages.filterPopularTexts(quotesPopular);
                    popularTexts.addAll(quotesPopular);
                }
                // The top-up adds up to ten quotes rather than only the missing number, so 4
                // popular texts plus 10 picks give 14 entries.
                if (popularTexts.size() < 10) {
                    Response<List<Quote>> quotesResponse = ApiClient.getInstance().getCoreApiService().getQuotes(AppConfiguration.getAppAreaId(), "2E2986").execute();
                    List<Quote> allQuotes = quotesResponse.body();
                    DataLoader.instance().saveQuotes(allQuotes);
                    List<Quote> filteredQuotes = UtilsMessages.filterQuotes(allQuotes, PrefManager.instance().getSelectedGender());
                    List<Quote> quotesWithoutPopularId = new ArrayList<>();
                    quotesWithoutPopularId.addAll(filteredQuotes);
                    // Both lists start equal and lose the same index each round. The index drawn
                    // by weight from quotesWithoutPopularId therefore always points to the same
                    // quote in filteredQuotes, and removing it stops one quote from being picked
                    // twice. With 3 quotes, count is 3 and all of them come out in weighted random
                    // order.
                    for (int i = 0, count = Math.min(10, filteredQuotes.size()); i < count; i++) {
                        int index = UtilsMessages.getRandomIndexBasedOnWeight(quotesWithoutPopularId);
                        popularTexts.add(filteredQuotes.get(index));
                        quotesWithoutPopularId.remove(index);
                        filteredQuotes.remove(index);
                    }
                }
                // When PrefManager's first-time check for this image id does not pass, the list is
                // shuffled. Otherwise the popular texts stay ahead of the top-up picks.
                if(!PrefManager.instance().isFirstTimeAction(imageId)) {
                    Collections.shuffle(popularTexts);
                }
                emitter.onNext(popularTexts);
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Picks up to ten quotes for an intention by weight, using the same paired-list draw as
     * loadPopularTexts, without consulting popular texts. The full list is saved through
     * DataLoader before the gender filter runs.
     */
    public static Observable<List<Quote>> loadPopularTextsForIntention(String intentionId) {
        return Observable.<List<Quote>>create(emitter -> {
            try {
                List<Quote> popularTexts = new ArrayList<>();

                Response<List<Quote>> quotesResponse = ApiClient.getInstance().getCoreApiService().getQuotes(AppConfiguration.getAppAreaId(), intentionId).execute();
                List<Quote> allQuotes = quotesResponse.body();
                DataLoader.instance().saveQuotes(allQuotes);
                List<Quote> filteredQuotes = UtilsMessages.filterQuotes(allQuotes, PrefManager.instance().getSelectedGender());
                List<Quote> quotesWithoutPopularId = new ArrayList<>();
                quotesWithoutPopularId.addAll(filteredQuotes);
                for (int i = 0, count = Math.min(10, filteredQuotes.size()); i < count; i++) {
                    int index = UtilsMessages.getRandomIndexBasedOnWeight(quotesWithoutPopularId);
                    popularTexts.add(filteredQuotes.get(index));
                    quotesWithoutPopularId.remove(index);
                    filteredQuotes.remove(index);
                }
                emitter.onNext(popularTexts);
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the stored list reference itself, so callers see whatever requestStickersMenuItems
     * assigned last.
     */
    public static List<MoodMenuItem> getCategoryItems() {
        return categoryItems;
    }

    /**
     * Builds the main menu in a fixed order: themes before, unlocked bonus intentions, unlocked
     * bonus themes, the app area's intentions, then themes after. A second list gets the same
     * items plus the locked bonus ones and becomes categoryItems. Exceptions are not caught in
     * this callback. A failed request reaches the subscriber as onError, and categoryItems keeps
     * its previous value.
     */
    public static Observable<List<MoodMenuItem>> requestStickersMenuItems() {
        return Observable.<List<MoodMenuItem>>create(emitter -> {
            List<MoodMenuItem> moodMenuItems = new ArrayList<>();
            List<MoodMenuItem> moodMenuItemsAll = new ArrayList<>();

            ThemeResponse themeResponse = ApiClient.getInstance().getStaticApiService().getThemesBefore().execute().body();

            // The favourite theme from the stored user answer is moved to the front. When several
            // themes match, the last match wins. If none matches, the index stays 0, and the first
            // theme is removed and put back in the same place.
            String favouriteTheme = PrefManager.instance().getUserAnswer("ppFavouriteEmojiThemeI");
            if(favouriteTheme != null) {
                int favouriteIndex = 0;
                for(int i = 0; i < themeResponse.getThemes().size(); i++) {
                    if(themeResponse.getThemes().get(i).getPath().equals(PrefManager.instance().getUserAnswer("ppFavouriteEmojiThemeI"))) {
                        favouriteIndex = i;
                    }
                }
                ThemeResponse.Theme theme = themeResponse.getThemes().get(favouriteIndex);
                themeResponse.getThemes().remove(favouriteIndex);
                themeResponse.getThemes().add(0, theme);
            }
            for (ThemeResponse.Theme theme : themeResponse.getThemes()) {
                moodMenuItems.add(new MoodMenuItem(theme));
                moodMenuItemsAll.add(new MoodMenuItem(theme));
            }

            List<Intention> intentionsBonus = ApiClient.getInstance().getCoreApiService().getIntentions(AppConfiguration.getAppAreaBonus()).execute().body();
            if (intentionsBonus != null) {
                for (Intention intention : intentionsBonus) {
                    if (PrefManager.instance().isIntentionUnlocked(intention.getIntentionId())) {
                        moodMenuItems.add(new MoodMenuItem(intention));
                    }
                    moodMenuItemsAll.add(new MoodMenuItem(intention));
                }
            }
            ThemeResponse bonusThemes = ApiClient.getInstance().getStaticApiService().getBonusThemes().execute().body();
            if (bonusThemes != null) {
                for (ThemeResponse.Theme theme : bonusThemes.getThemes()) {
                    if (PrefManager.instance().isIntentionUnlocked(theme.getPath())) {
                        moodMenuItems.add(new MoodMenuItem(theme));
                    }
                    moodMenuItemsAll.add(new MoodMenuItem(theme));
                }
            }

            List<Intention> intentions = ApiClient.getInstance().getCoreApiService().getIntentions(AppConfiguration.getAppAreaId()).execute().body();
            if (intentions != null) {
                for (Intention intention : intentions) {
                    moodMenuItems.add(new MoodMenuItem(intention));
                    moodMenuItemsAll.add(new MoodMenuItem(intention));
                }
            }
            ThemeResponse themesAfter = ApiClient.getInstance().getStaticApiService().getThemesAfter().execute().body();
            for (ThemeResponse.Theme theme : themesAfter.getThemes()) {
                moodMenuItems.add(new MoodMenuItem(theme));
                moodMenuItemsAll.add(new MoodMenuItem(theme));
            }

            // The favourite intention from the stored user answer moves to position 1, just after
            // the first item. When several items match, the last one is moved. If none matches,
            // the index stays 0.
            if (PrefManager.instance().getUserAnswer("ppFavouriteIntentionI") != null) {
                int favouriteIndex = 0;
                for(int i = 0; i < moodMenuItems.size(); i++) {
                    if(moodMenuItems.get(i).getId().equals(PrefManager.instance().getUserAnswer("ppFavouriteIntentionI"))) {
                        favouriteIndex = i;
                    }
                }
                MoodMenuItem theme = moodMenuItems.get(favouriteIndex);
                moodMenuItems.remove(favouriteIndex);
                moodMenuItems.add(1, theme);
            }
            // Assigned only after every request above has returned, and before the menu is
            // emitted.
            categoryItems = moodMenuItemsAll;
            emitter.onNext(moodMenuItems);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the category picker list: all themes before and after, then unlocked bonus themes,
     * the app area's intentions and unlocked bonus intentions. Missing before or after theme
     * bodies, or any failed call, end the stream without a value.
     */
    public static Observable<List<MoodMenuItem>> requestPickCategoryItems() {
        return Observable.<List<MoodMenuItem>>create(emitter -> {
            try {
                List<MoodMenuItem> moodMenuItems = new ArrayList<>();
                ThemeResponse themesBefore = ApiClient.getInstance().getStaticApiService().getThemesBefore().execute().body();
                for (ThemeResponse.Theme theme : themesBefore.getThemes()) {
                    moodMenuItems.add(new MoodMenuItem(theme));
                }
                ThemeResponse themesAfter = ApiClient.getInstance().getStaticApiService().getThemesAfter().execute().body();
                for (ThemeResponse.Theme theme : themesAfter.getThemes()) {
                    moodMenuItems.add(new MoodMenuItem(theme));
                }

                ThemeResponse bonusThemes = ApiClient.getInstance().getStaticApiService().getBonusThemes().execute().body();
                if(bonusThemes != null) {
                    for (ThemeResponse.Theme theme : bonusThemes.getThemes()) {
                        if (PrefManager.instance().isIntentionUnlocked(theme.getPath())) {
                            moodMenuItems.add(new MoodMenuItem(theme));
                        }
                    }
                }

                List<Intention> intentions = ApiClient.getInstance().getCoreApiService().getIntentions(AppConfiguration.getAppAreaId()).execute().body();
                if(intentions != null) {
                    for (Intention intention : intentions) {
                        moodMenuItems.add(new MoodMenuItem(intention));
                    }
                }
                List<Intention> intentionsBonus = ApiClient.getInstance().getCoreApiService().getIntentions(AppConfiguration.getAppAreaBonus()).execute().body();
                if(intentionsBonus != null) {
                    for (Intention intention : intentionsBonus) {
                        if (PrefManager.instance().isIntentionUnlocked(intention.getIntentionId())) {
                            moodMenuItems.add(new MoodMenuItem(intention));
                        }
                    }
                }
                emitter.onNext(moodMenuItems);
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the answer every time. quizPassed is raised, and the intention recorded, only on that
     * intention's first pass. After resetQuizPassed, passing the same intention again leaves the
     * flag false.
     */
    public static void saveQuizPassed(String intentionId, String quizAnswer) {
        quizAnswers.put(intentionId, quizAnswer);
        if(!isQuizIntentionPassed(intentionId)) {
            quizPassed = true;
            quizIntentionsPassed.add(intentionId);
        }
    }

    /**
     * Returns null for an intention without a stored answer.
     */
    public static String getQuizAnswer(String intentionId) {
        return quizAnswers.get(intentionId);
    }

    /**
     * Linear scan comparing each recorded id with equals, so duplicates never get added through
     * saveQuizPassed.
     */
    public static boolean isQuizIntentionPassed(String intentionId) {
        for(String passedId : quizIntentionsPassed) {
            if(passedId.equals(intentionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the survey result for the chosen answer as four percentages: world-wide, per country,
     * per gender and per maturity. The vote count is copied from countVotes right after the
     * world-wide lookup, because each later getCounterResult call overwrites it. Moving that line
     * would report a single group's count instead. Errors from the blocking calls reach the
     * subscriber as onError.
     */
    public static Observable<ChatMessage.VoteMessage> getSurveyResult(BotSequence questionSequence, BotSequence answerSequence) {
        return Observable.<ChatMessage.VoteMessage>create(emitter -> {
            String answerId = answerSequence.getId();
            Integer percentWorld = getCounterResult(SURVEY, questionSequence, answerId, "");
            Integer voteCount = countVotes;
            Integer percentCountry = getCounterResult(SURVEY_COUNTRY, questionSequence, answerId, "-" + PrefManager.instance().getUserCountry());
            Integer percentGender = getCounterResult(SURVEY_PER_GENDER, questionSequence, answerId, "-" + PrefManager.instance().getGenderString());
            Integer percentMaturity = getCounterResult(SURVEY_PER_MATURITY, questionSequence, answerId, "-" + PrefManager.instance().getUserMaturity());

            ChatMessage.VoteMessage voteMessage = new ChatMessage.VoteMessage(questionSequence, answerSequence, percentWorld, voteCount);
            voteMessage.setPercentCountry(percentCountry);
            voteMessage.setPercentGender(percentGender);
            voteMessage.setPercentMaturity(percentMaturity);

            emitter.onNext(voteMessage);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the counters for the question's first two commands under the given prefix and suffix,
     * then returns the chosen answer's share as a truncated percent. Any answer id that is not the
     * first command's id is counted as the second. For example, 30 votes for the first and 10 for
     * the second give countVotes 40; choosing the first yields 75, any other answer 25.
     */
    private static Integer getCounterResult(String counterIdPrefix, BotSequence questionSequence, String answerId, String suffix) throws IOException {
        Integer resultPercent;
        String answerIdLeft = counterIdPrefix + questionSequence.getId() + "-" + questionSequence.getCommands().get(0).getId() + suffix;
        String answerIdRight = counterIdPrefix + questionSequence.getId() + "-" + questionSequence.getCommands().get(1).getId() + suffix;
        Response<VotingCounter> leftAnswerResponse = ApiClient.getInstance().votingService.getVotes(answerIdLeft).execute();
        VotingCounter leftAnswerCounter = leftAnswerResponse.body();
        Response<VotingCounter> rightAnswerResponse = ApiClient.getInstance().votingService.getVotes(answerIdRight).execute();
        VotingCounter rightAnswerCounter = rightAnswerResponse.body();
        countVotes = leftAnswerCounter.getValue().intValue() + rightAnswerCounter.getValue().intValue();
        // Without any votes a random percentage between 40 and 59 is shown
        resultPercent = new Random().nextInt(20) + 40;
        if (countVotes > 0) {
            if (questionSequence.getCommands().get(0).getId().equals(answerId)) {
                resultPercent = (int) (100.0f * leftAnswerCounter.getValue().intValue() / countVotes);
            } else {
                resultPercent = (int) (100.0f * rightAnswerCounter.getValue().intValue() / countVotes);
            }
        }
        return resultPercent;
    }

}
