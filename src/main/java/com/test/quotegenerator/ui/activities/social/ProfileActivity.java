/*
 * Shows another user's profile: Facebook picture, first name, animal, flower and landscape images,
 * a description text and a questions view, plus a flow for starting a message. onCreate reads the
 * device and user ids from the intent and loads the picture. It then fetches the profile by device
 * id if one was given, or else by user id. Both requests report to the shared callback field,
 * which fills the views and starts a second request in loadUserPresentation for the description.
 * onSendMessageClicked chains two picker steps, intention then image, and logs an analytics event
 * at each step.
 */
package com.test.quotegenerator.ui.activities.social;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityProfilePictureBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.widget.QuestionsProfileView;
import com.test.quotegenerator.utils.LocaleManager;
import com.test.quotegenerator.utils.Utils;

import java.util.List;

public class ProfileActivity extends BaseActivity {

    /**
     * Intent extra keys; onCreate reads DEVICE_ID and USER_ID, and UserSearchActivity sets both.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String USER_ID = "user_id";
    public static final String SEND_MESSAGE = "send_message";

    private ActivityProfilePictureBinding binding;

    /**
     * Public so that the layout, which gets this activity as its view model, can bind to them.
     */
    public ObservableField<String> description = new ObservableField<>("");
    public ObservableBoolean isSendMessage = new ObservableBoolean(false);

    private String userId;
    private String deviceId;

    /**
     * Shared by both profile lookups. A null profile leaves every view as laid out. Properties are
     * read by key and cast, so a value of another type would throw ClassCastException.
     */
    private Callback<UserProfile> callback = new Callback<UserProfile>(this) {
        @Override
        public void onDataLoaded(UserProfile userProfile) {
            if (userProfile != null) {
                binding.tvUserName.setText((CharSequence) userProfile.getProperties().get("FacebookFirstName"));
                loadImage((String) userProfile.getProperties().get("UserAnimal"), binding.ivProfileAnimal);
                loadImage((String) userProfile.getProperties().get("UserFlower"), binding.ivProfileFlower);
                loadImage((String) userProfile.getProperties().get("UserLandscape"), binding.ivProfileLandscape);
                loadUserPresentation(userProfile);
                // Built only for its effect on the questions container; the instance is not kept.
                new QuestionsProfileView(ProfileActivity.this, binding.containerQuestions, userProfile);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceId = getIntent().getStringExtra(DEVICE_ID);
        userId = getIntent().getStringExtra(USER_ID);

        // The send-message state simply mirrors test mode.
        isSendMessage.set(AppConfiguration.isTestMode());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_picture);
        binding.setViewModel(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        Glide.with(this).load(Utils.getFacebookProfilePictureUrl(userId)).into(binding.ivProfilePicture);

        // When both ids are present, the device id wins and the user id is used only for the
        // picture and analytics.
        if (deviceId != null){
            ApiClient.getInstance().getCoreApiService().getUserByDeviceId(AppConfiguration.getAppAreaId(), deviceId).enqueue(callback);
        } else {
            ApiClient.getInstance().getCoreApiService().getUserById(AppConfiguration.getAppAreaId(), userId).enqueue(callback);
        }

        AnalyticsHelper.sendEvent("User", "ProfileShow", userId);
    }

    private void loadImage(String url, final ImageView imageView) {
        if (url != null) {
            // A value not starting with "http" (which also covers https) or "file" is treated as
            // relative. For example, "animals/cat.png" becomes getImagePrefix() +
            // "animals/cat.png", while absolute values load unchanged.
            Glide.with(this).load( !(url.startsWith("http") || url.startsWith("file")) ? Utils.getImagePrefix() + url : url).into(imageView);
        }
    }

    public void onSendMessageClicked(View view) {
        AnalyticsHelper.sendEvent("User", "UserPalStartSending", userId, deviceId);

        // The second picker opens only after an intention is emitted, and it starts from that
        // intention's image path.
        PickHelper.with(this)
                .pickIntention("47B7E9", null, "IntroMessages")
                .subscribe(intention -> {
                    AnalyticsHelper.sendEvent("User", "PickIntention", userId, deviceId);
                    PickHelper.with(this)
                            .pickImage(intention.getImagePath(), getString(R.string.choose_picture))
                            .subscribe(imagePath -> {
                                AnalyticsHelper.sendEvent("User", "ImageSelected", userId, deviceId);
                                // The relation type is stored only after both picks complete, and
                                // it uses the same code passed to pickIntention.
                                PrefManager.instance().setRelationType("47B7E9");
                            });
                });
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    private void loadUserPresentation(UserProfile userProfile) {
        // Without a description prototype id, no request is made and the description view is
        // hidden.
        if (userProfile.getProperties().get("UserDescriptionPrototypeId") != null) {
            ApiClient.getInstance().getCoreApiService().getTextByPrototypeId(AppConfiguration.getAppAreaId(), (String) userProfile.getProperties().get("UserDescriptionPrototypeId")).enqueue(new Callback<List<Quote>>(this) {
                @Override
                public void onDataLoaded(List<Quote> quotes) {
                    if (quotes != null) {
                        // Quotes are skipped when the profile is female and the sender is "H", or
                        // when the culture lacks the selected language. Each remaining quote
                        // overwrites the text, so the last match wins; with no match, the text
                        // stays unchanged.
                        for (Quote quote : quotes) {
                            if (("female".equals(userProfile.getProperties().get("Gender")) && quote.getSender().equals("H"))
                                    || !quote.getCulture().contains(Utils.getLanguageString(LocaleManager.getSelectedLanguage(ProfileActivity.this)))) {
                                continue;
                            }
                            binding.tvDescription.setText(quote.getContent());
                        }
                    }
                }
            });
        } else {
            binding.tvDescription.setVisibility(View.GONE);
        }
    }
}
