/*
 * Previews a card made from an image and optional quote text, shows the recipient's picture and
 * name, and sends the message when the button is pressed. onCreate reads the image URL, the user
 * id and an optional Parcelable quote from the intent. It asks PostCardRenderer to prepare the
 * sharing image and loads the resulting share file into the preview. It also fetches the
 * recipient's profile into currentUser. The send handler logs three analytics events, shows a
 * progress dialog and posts the message, dismissing the dialog when the response arrives.
 */
package com.test.quotegenerator.ui.activities.social;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivitySendMessagePreviewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.utils.PostCardRenderer;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsUI;

import okhttp3.ResponseBody;

public class SendMessagePreviewActivity extends BaseActivity {

    /**
     * Intent extra keys; QUOTE is optional and must hold a Parcelable Quote when present.
     */
    public static final String IMAGE_URL = "image_url";
    public static final String USER_ID = "user_id";
    public static final String QUOTE = "quote";

    private ActivitySendMessagePreviewBinding binding;

    private UserProfile currentUser;
    /**
     * Stays null when the QUOTE extra is absent; every later use checks for that.
     */
    private Quote quote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String imageUrl = getIntent().getStringExtra(IMAGE_URL);
        String userId = getIntent().getStringExtra(USER_ID);
        if (getIntent().hasExtra(QUOTE)){
            this.quote = getIntent().getParcelableExtra(QUOTE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_message_preview);
        binding.setViewModel(this);

        // The emitted uri is not used; the preview loads PostCardRenderer.getShareFileUri() once
        // preparation signals completion. Without a quote, null is passed as the card text.
        PostCardRenderer.requestPrepareSharingImage(this, imageUrl, quote == null ? null : quote.getContent(), false).subscribe(uri -> {
            Glide.with(this).load(PostCardRenderer.getShareFileUri()).into(binding.ivPreview);
        });

        Glide.with(this).load(Utils.getFacebookProfilePictureUrl(userId)).into(binding.ivProfilePicture);
        // currentUser is assigned only here, and only from a non-null response. Until then the send
        // handler does nothing.
        ApiClient.getInstance().getCoreApiService().getUserById(AppConfiguration.getAppAreaId(), userId).enqueue(new Callback<UserProfile>(this, null) {
            @Override
            public void onDataLoaded(UserProfile userProfile) {
                if (userProfile != null) {
                    currentUser = userProfile;
                    binding.tvUserName.setText((CharSequence) userProfile.getProperties().get("FacebookFirstName"));
                }
            }
        });

        binding.btnSend.setOnClickListener(v -> {
            if (currentUser == null) return;
            // The file name is derived from the same image URL used for the card, so the message
            // names the previewed image.
            String imageFileName = Utils.getFilenameFromUri(imageUrl);
            String textId = quote == null ? null : quote.getTextId();
            AnalyticsHelper.sendEvent("User", "UserPalSendText", currentUser.getFacebookId(), textId);
            AnalyticsHelper.sendEvent("User", "UserPalSendImage", currentUser.getFacebookId(), imageFileName);
            // This third event pairs the text id with the image file name, so the two sends can be
            // linked. Without a quote, its text id is null.
            AnalyticsHelper.sendEvent("User", "UserPalLinkEvents", textId, imageFileName);

            // The dialog is dismissed in onDataLoaded below.
            final ProgressDialog dialog = UtilsUI.showProgressDialog(this);
            dialog.setMessage(getString(R.string.sending));

            // The recipient is addressed by both device id and Facebook id. The message is of type
            // "game" and carries the quote's text id (null without a quote) and the image file name.
            ApiClient.getInstance().getMessagingService()
                    .sendMessage(new SendMessage(new SendMessage.Recipient(currentUser.getDeviceId(), currentUser.getFacebookId()),
                            new SendMessage.Message("game", textId, imageFileName)))
                    .enqueue(new Callback<ResponseBody>(SendMessagePreviewActivity.this) {
                        @Override
                        public void onDataLoaded(ResponseBody responseBody) {
                            dialog.dismiss();
                        }
                    });
        });
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }
}
