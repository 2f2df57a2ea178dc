/*
 * Shows a sticker pal's picture, built from the user id, at once, and fills in their first name
 * once their profile loads. The profile is looked up by device id when one is given and by user id
 * otherwise. The profile button passes both ids on to ProfileActivity. The message button runs a
 * chain of pickers (intention, then picture, then that intention's texts) and opens the preview
 * with one text chosen at random among those kept for the stored gender. userId is kept in a field
 * because the click handlers and the quote callback read it after onCreate returns.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityUnlockUserProfileBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.activities.pick.PickHelper;
import com.test.quotegenerator.ui.activities.social.ProfileActivity;
import com.test.quotegenerator.ui.activities.social.SendMessagePreviewActivity;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsMessages;

import java.util.List;
import java.util.Random;

/**
 * A sticker pal (extras user_id, device_id): their name and picture, with the way to their
 * profile and to sending them a message.
 */
public class UnlockUserProfileActivity extends BaseActivity {

    /**
     * Kept in a field so the profile callback can set the name after onCreate has returned.
     */
    private ActivityUnlockUserProfileBinding binding;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra(ProfileActivity.USER_ID);
        String deviceId = getIntent().getStringExtra(ProfileActivity.DEVICE_ID);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_unlock_user_profile);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The picture always comes from the user id, even when the name lookup below goes by
        // device id.
        Glide.with(this).load(Utils.getFacebookProfilePictureUrl(userId)).into(binding.ivProfilePicture);
        Callback<UserProfile> callback = new Callback<UserProfile>(this) {
            @Override
            public void onDataLoaded(UserProfile userProfile) {
                if (userProfile != null) {
                    // The name is read from the profile's properties map under the key
                    // FacebookFirstName and cast to CharSequence. A null profile leaves the name
                    // view as the layout drew it.
                    binding.tvUserName.setText((CharSequence) userProfile.getProperties().get("FacebookFirstName"));
                }
            }
        };
        // When both ids are present, the device id decides which profile is fetched.
        if (deviceId != null) {
            ApiClient.getInstance().getCoreApiService().getUserByDeviceId(AppConfiguration.getAppAreaId(), deviceId).enqueue(callback);
        } else {
            ApiClient.getInstance().getCoreApiService().getUserById(AppConfiguration.getAppAreaId(), userId).enqueue(callback);
        }

        // Both extras are passed along as received, so a missing device id reaches ProfileActivity
        // as a null extra.
        binding.btnProfile.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)
                .putExtra(ProfileActivity.USER_ID, userId)
                .putExtra(ProfileActivity.DEVICE_ID, deviceId)));
        binding.btnSendMessage.setOnClickListener(v -> pickMessage());
    }

    /**
     * An intention, then a picture; the text is one of the intention's texts. The preview screen
     * shows the postcard before it is sent.
     */
    private void pickMessage() {
        // Each step starts only when the previous picker emits. The chosen intention supplies both
        // the picture folder for the image picker and the id used to fetch its texts.
        PickHelper.with(this).pickIntention(Utils.LOVE_RELATION_TAG).subscribe(intention ->
                PickHelper.with(this).pickImage(intention.getImagePath(), getString(R.string.choose_picture)).subscribe(imageUrl ->
                        ApiClient.getInstance().getCoreApiService().getQuotes(AppConfiguration.getAppAreaId(), intention.getIntentionId())
                                .enqueue(new Callback<List<Quote>>(this) {
                                    @Override
                                    public void onDataLoaded(List<Quote> data) {
                                        // No texts, or none left after the gender filter below,
                                        // means no preview opens and nothing is shown to the user.
                                        if (data == null) return;
                                        List<Quote> quotes = UtilsMessages.filterQuotes(data, PrefManager.instance().getSelectedGender());
                                        if (quotes.isEmpty()) return;
                                        // The index is drawn from 0 to size minus one. With 4
                                        // texts left, any of indexes 0 to 3 can be chosen.
                                        startActivity(new Intent(UnlockUserProfileActivity.this, SendMessagePreviewActivity.class)
                                                .putExtra(SendMessagePreviewActivity.IMAGE_URL, imageUrl)
                                                .putExtra(SendMessagePreviewActivity.USER_ID, userId)
                                                .putExtra(SendMessagePreviewActivity.QUOTE, quotes.get(new Random().nextInt(quotes.size()))));
                                    }
                                })));
    }
}
