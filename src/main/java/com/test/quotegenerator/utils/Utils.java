/*
 * Static helpers used across the app: language selection and mapping between index constants and
 * two-letter codes, share and store intents, clipboard and toast shortcuts, routing of sticker
 * shares by the saved share mode, and downloads through Glide's cache copied into the external
 * files directory. The index constants ENGLISH to CHINESE are the values handed to and read back
 * from LocaleManager. The download helpers block, so their Observable wrappers run them on the io
 * scheduler and report on the main thread.
 */
package com.test.quotegenerator.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.keyboard.KeyboardManager;
import com.test.quotegenerator.ui.activities.ActivateKeyboardActivity;
import com.test.quotegenerator.ui.activities.TranslationActivity;
import com.test.quotegenerator.ui.dialog.SendChooserDialog;
import com.test.quotegenerator.ui.dialog.ShareSettingsDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {

    private static final String FIRST_NAME = "first_name";
    private static final String AGE_RANGE = "age_range";
    public static final String GENDER = "gender";
    private static final String EMAIL = "email";

    public static final String INTRO_MESSAGES_AREA = "IntroMessages";
    public static final String LOVE_RELATION_TAG = "47B7E9";
    public static final String INTRODUCE_SELF_INTENT = "D1A4ED";

    public static final String USER_PURCHASE = "ppInAppPurchase";
    public static final String USER_THEME = "ppFavouriteEmojiThemeI";
    public static final String USER_IMAGE = "ppFavouriteImage";
    public static final String USER_INTENTION = "ppFavouriteIntentionI";

    public static final String AMAZON_PACKAGE = "com.amazon.mShop.android.shopping";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String MESSENGER_PACKAGE = "com.facebook.orca";
    public static final String WHATS_APP_PACKAGE = "com.whatsapp";
    public static final String INSTAGRAMM_PACKAGE = "com.instagram.android";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String LINE_PACKAGE = "jp.naver.line.android";
    public static final String SKYPE_PACKAGE = "com.skype.raider";
    public static final String VIBER_PACKAGE = "com.viber.voip";
    public static final String WECHAT_PAKCAGE = "com.tencent.mm";
    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";


    /**
     * Language indices used throughout the app. getLanguageString and
     * getCurrentLocaleLanguageIndex convert between these indices and language codes.
     */
    public static final int ENGLISH = 0;
    public static final int FRENCH = 1;
    public static final int SPANISH = 2;
    public static final int JAPANESE = 3;
    public static final int CHINESE = 4;

    /**
     * The same file name that PostCardRenderer reads and writes as a literal.
     */
    public static final String GIF_FILENAME = "test.gif";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. This is computed in int arithmetic and stays below the
     * int maximum before widening to long.
     */
    public static final long ONE_DAY_DELAY = 24 * 60 * 60 * 1000;


    public static void setLanguage(Context context, int selectedLanguageIndex) {
        setLanguage(context, selectedLanguageIndex, false);
    }

    /**
     * The locale is always applied. Only when trackChange is true is ApiClient data cleared and
     * the change reported under two event names.
     */
    public static void setLanguage(Context context, int selectedLanguageIndex, boolean trackChange) {
        final String languageString = getLanguageString(selectedLanguageIndex);
        LocaleManager.setNewLocale(context, languageString, selectedLanguageIndex);

        if (trackChange) {
            ApiClient.clearData();
            AnalyticsHelper.sendEvent("SetLanguage", languageString);
            AnalyticsHelper.sendEvent("ppLanguage", languageString);
        }
    }

    /**
     * If KeyboardManager reports the keyboard as not activated, the activation screen opens.
     * Otherwise the system input method picker is shown so the user can switch to it.
     */
    public static void setupKeyboard(Activity activity) {
        AnalyticsHelper.sendEvent("KeyboardSettingsOpen");
        // Go to Keyboard Settings
        if (!KeyboardManager.INSTANCE.checkKeyboardActivated(activity)) {
            activity.startActivity(new Intent(activity, ActivateKeyboardActivity.class));
        } else {
            InputMethodManager imeManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imeManager.showInputMethodPicker();
        }
    }

    /**
     * Locale.US keeps the digits and field names the same whatever the device locale. Z writes a
     * numeric offset such as +0000.
     */
    public static final SimpleDateFormat UTC_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    /**
     * Reads the system locale, not the app's chosen one, and returns -1 for any unsupported
     * language. Passing that -1 to getLanguageString yields "fr", because unknown indices fall
     * back to French there.
     */
    public static int getCurrentLocaleLanguageIndex() {
        final String language = Resources.getSystem().getConfiguration().locale.getLanguage();

        switch (language) {
            case "en":
                return ENGLISH;
            case "fr":
                return FRENCH;
            case "es":
                return SPANISH;
            case "ja":
                return JAPANESE;
            case "zh":
                return CHINESE;
            default:
                return -1;
        }
    }

    public static void copyTextToClipBoard(Context context, String string) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name. Only the plain text is placed on the clipboard.
        ClipData data = ClipData.newPlainText(context.getString(R.string.app_name), string);
        clipboard.setPrimaryClip(data);
    }

    /**
     * Returns the text after the last slash; for example, "a/b/c.png" gives "c.png". With no
     * slash, lastIndexOf gives -1, so the whole string comes back. A null uri throws inside the
     * try and yields an empty string.
     */
    public static String getFilenameFromUri(String imageUri) {
        String filename = "";
        try {
            filename = imageUri.substring(imageUri.lastIndexOf('/') + 1);
        } catch (Exception e) {
            Logger.e("Wrong image uri. " + e.toString());
        }
        return filename;
    }

    /**
     * Helper method to check if the package is currently installed
     * on the device.
     *
     * @param context       Context
     * @param packageString Package String for app to test
     * @return boolean True if package is installed, false otherwise
     */
    public static boolean isPackageInstalled(Context context, String packageString) {
        // A package counts as installed only if it has a launch intent and at least one activity
        // resolves it. An installed app without a launcher entry is reported as absent.
        final PackageManager packManager = context.getPackageManager();
        final Intent testIntent = packManager.getLaunchIntentForPackage(packageString);
        // Check null here!
        return testIntent != null
                && packManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Builds an android.resource URI from the package name and the numeric resource id. Glide and
     * similar loaders can open such URIs.
     */
    public static String getResourcePath(final Context context, final int imageId) {
        return "android.resource://" + context.getPackageName() + "/" + imageId;
    }

    public static void shareOnFacebook(Activity activity) {
        AnalyticsHelper.sendEvent("ShareAppOnFacebook");
        // Sends a plain-text store link for this app and restricts the share to FACEBOOK_PACKAGE,
        // so no chooser appears.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage(FACEBOOK_PACKAGE);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // If no activity accepts the share in the Facebook app, the store page for that package is
        // opened instead, when there is a store.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(shareIntent);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.facebook.katana")));
            } catch (ActivityNotFoundException anfe) {
                Logger.e("Market Intent not found");
            }
        }

    }

    public static void rateManually(Activity activity) {
        AnalyticsHelper.sendEvent("StoreRating");
        // The rating prompt is disabled before the store is opened. It therefore stays off even
        // when no store app handles the intent and the failure is only logged.
        AppRater.disableAppRateDialog(activity);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            Logger.e("Market Intent not found");
        }
    }

    public static void showMessage(Activity activity, int messageId) {
        Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void inviteUsers(Activity activity) {
        AnalyticsHelper.sendEvent("InviteFriends");
        // Unlike shareOnFacebook, this is not restricted to one package: the system chooser lists
        // every app that accepts plain text.
        ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setChooserTitle(activity.getString(R.string.invite_facebook))
                .setText("http://play.google.com/store/apps/details?id=" + activity.getPackageName())
                .startChooser();
    }

    public static String getFacebookProfilePictureUrl(String userId) {
        // The profile picture URL template comes from a string resource; String.format puts the
        // user id into it.
        return String.format(QuoteGeneratorApplication.getInstance().getString(R.string.profile_picture_url_template), userId);
    }

    public static void shareSticker(AppCompatActivity activity, String stickerUrl, Quote quote) {
        shareSticker(activity, stickerUrl, null, quote);
    }

    /**
     * Routes by the saved share mode. Mode 1 sends straight to MESSENGER_PACKAGE. Mode 0 opens
     * ShareSettingsDialog when the Messenger integration is on and otherwise falls through to mode
     * 2. Mode 2 opens the send chooser or the preview screen. Any other mode does nothing.
     */
    public static void shareSticker(AppCompatActivity activity, String stickerUrl, String imageName, Quote quote) {
        int mode = PrefManager.instance().getShareMode();

        switch (mode) {
            case 1:
                UtilsShare.shareByPackageName(activity, MESSENGER_PACKAGE, stickerUrl, quote, true, false);
                return;
            case 0:
                if (AppConfiguration.isFacebookMessengerIntegration()) {
                    ShareSettingsDialog.show(activity, stickerUrl, quote);
                    return;
                }
                // without Messenger integration, let the user pick the target app
            case 2:
                // The preview screen is used only when the preview preference is on and a quote
                // exists. The chooser overload depends on whether an image name was given.
                if (!PrefManager.instance().isShowPreview() || quote == null) {
                    if (imageName != null) {
                        SendChooserDialog.show(activity, stickerUrl, imageName, quote, false);
                    } else {
                        SendChooserDialog.show(activity, stickerUrl, quote, false);
                    }
                } else {
                    // TranslationActivity receives the quote, the image URL and the image name,
                    // which may be null when the three-argument overload was used.
                    Intent intent = new Intent(activity, TranslationActivity.class);
                    intent.putExtra("quote", quote);
                    intent.putExtra("image_url", stickerUrl);
                    intent.putExtra("image_name", imageName);
                    activity.startActivity(intent);
                }

                break;
        }

    }

    /**
     * Returns the image path of the first category item whose id equals the quote's intention id.
     * It returns null for a null quote or intention id, before categories are loaded, or when
     * nothing matches.
     */
    public static String getImagePath(Quote quote) {
        if (quote != null && quote.getIntentionId() != null && DataManager.getCategoryItems() != null) {
            for (MoodMenuItem item : DataManager.getCategoryItems()) {
                if (quote.getIntentionId().equals(item.getId())) return item.getImagePath();
            }
        }
        return null;
    }

    /**
     * Emits true when downloadFile returns a file and false when it returns null. Failures never
     * reach onError because downloadFile catches them.
     */
    public static Observable<Boolean> requestDownloadFile(Context context, String url, String fileName) {
        return Observable.<Boolean>create(emitter -> {
            File file = downloadFile(context, url, fileName);
            emitter.onNext(file != null);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> requestCacheImage(Context context, String url) {
        return Observable.<Boolean>create(emitter -> {
            Logger.d("Cache image : " + url);
            // Only warms Glide's disk cache. A load that fails or exceeds 20 seconds throws out of
            // the lambda, so the stream ends with onError instead of emitting false.
            File file = Glide.with(context).
                    load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get(20, TimeUnit.SECONDS);

            emitter.onNext(file != null);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Blocks for up to 10 seconds waiting for Glide to fetch the file into its cache, then copies
     * it to fileName in the external files directory. Any failure is logged and returns null, and
     * an existing destination is overwritten.
     */
    public static File downloadFile(Context context, String url, String fileName) {
        File destination = new File(context.getExternalFilesDir(null), fileName);
        File source;

        try {
            source = Glide.with(context).
                    load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get(10, TimeUnit.SECONDS);

            copy(source, destination);
        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        }

        return destination;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream. try-with-resources closes
     * both streams, even when a read or write throws.
     */
    private static void copy(File source, File destination) throws IOException {
        try (InputStream inputStream = new FileInputStream(source);
             OutputStream outputStream = new FileOutputStream(destination)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        }
    }

    /**
     * 300-pixel alternate images live under the configured picture base URL.
     */
    public static String getImagePrefix() {
        return AppConfiguration.getPictureBaseUrl() + "alternate/300px/";
    }

    /**
     * Full-size canonical images live under the same base URL.
     */
    public static String getFullImagePrefix() {
        return AppConfiguration.getPictureBaseUrl() + "canonical/";
    }

    /**
     * Returns the English, French or Spanish text for those selected languages. Japanese, Chinese
     * and any other selection fall back to English, and a null label gives null.
     */
    public static String getLocalizedLabel(BotSequence.Label label) {
        if (label == null) return null;
        if (LocaleManager.getSelectedLanguage(QuoteGeneratorApplication.getInstance()) == ENGLISH) {
            return label.getEn();
        } else if (LocaleManager.getSelectedLanguage(QuoteGeneratorApplication.getInstance()) == FRENCH) {
            return label.getFr();
        } else if (LocaleManager.getSelectedLanguage(QuoteGeneratorApplication.getInstance()) == SPANISH) {
            return label.getEs();
        }
        return label.getEn();
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale from dp to pixels; for example, at 480 dpi, 10 dp becomes
        // 10 * 3 = 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }


    /**
     * Any index outside the five constants, such as -1, keeps the initial "fr".
     */
    public static String getLanguageString(int selectedLanguageIndex) {
        String language = "fr";
        switch (selectedLanguageIndex) {
            case ENGLISH:
                language = "en";
                break;
            case FRENCH:
                language = "fr";
                break;
            case SPANISH:
                language = "es";
                break;
            case JAPANESE:
                language = "ja";
                break;
            case CHINESE:
                language = "zh";
                break;
        }
        return language;
    }

    /**
     * Posts language, country and gender as three separate user properties. Each subscribe()
     * passes no handlers, so results and errors are not observed here.
     */
    public static void sendUserProperties(Context context, String userId) {
        String language = getLanguageString(LocaleManager.getSelectedLanguage(context));
        String gender = PrefManager.instance().getGenderStringMaleFormat();
        String country = PrefManager.instance().getUserCountry();
        DataManager.postUserProperty(new UserProperty(userId, "ppLanguage", language)).subscribe();
        DataManager.postUserProperty(new UserProperty(userId, "ppCountry", country)).subscribe();
        DataManager.postUserProperty(new UserProperty(userId, "ppGender", gender)).subscribe();
    }

}
