/*
 * Builds the share menu for a picture, optionally paired with a quote, and routes a tapped row to
 * the matching share helper. The static show methods count the opening and log an analytics event
 * when a quote is present. They then copy the picture URI, file name, quote and bubble flag onto a
 * new dialog and show it. onCreateView lets SendItemsView fill the layout's container with rows
 * from two parallel resource arrays, keeping only rows that suit the content and whose target app
 * is installed. Each row's click goes to onShareAction, which records that the user shared, runs
 * the chosen action and usually closes the dialog.
 */
package com.test.quotegenerator.ui.dialog;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogSendChooserBinding;
import com.test.quotegenerator.databinding.ItemSideMenuPromotionBinding;
import com.test.quotegenerator.databinding.ItemSideMenuPromotionWithDividerBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.PictureSource;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsLocalNotifications;
import com.test.quotegenerator.utils.UtilsShare;
import com.test.quotegenerator.utils.UtilsUI;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public class SendChooserDialog extends BaseDialog {

    /**
     * Picture to share. It is handed unchanged to every share helper and is also used as the
     * source of a file name for analytics events.
     */
    private String selectedImageUri;
    /**
     * Null when only a picture is shared. This decides which rows filterActionByContent keeps and
     * whether the save-image row is added.
     */
    private Quote selectedQuote;
    /**
     * Passed to the reminder and to the send-to-self message. The shorter show overload derives it
     * from the URI.
     */
    private String imageName;
    /**
     * Only forwarded to the share helpers; nothing in this class branches on it.
     */
    private boolean isBubble = false;

    /**
     * Derives the image name from the URI with Utils.getFilenameFromUri, then delegates to the
     * full overload.
     */
    public static void show(FragmentActivity activity, String selectedImageUri, Quote selectedQuote, boolean isBubble) {
        show(activity, selectedImageUri, Utils.getFilenameFromUri(selectedImageUri), selectedQuote, isBubble);
    }

    public static void show(FragmentActivity activity, String selectedImageUri, String imageName, Quote selectedQuote, boolean isBubble) {
        // Counted on every call, even if showing fails later, because the counter is increased
        // before the try block.
        PrefManager.instance().increaseCountShared();

        // The open event needs the quote's text id, so picture-only menus send no event.
        if (selectedQuote != null) {
            AnalyticsHelper.sendEvent("App", "SendMenuOpened", selectedQuote.getTextId(), Utils.getFilenameFromUri(selectedImageUri));
        }
        try {
            SendChooserDialog dialog = new SendChooserDialog();
            dialog.selectedImageUri = selectedImageUri;
            dialog.selectedQuote = selectedQuote;
            dialog.isBubble = isBubble;
            dialog.imageName = imageName;
            // The fields are set before show, so they are already in place when onCreateView runs.
            dialog.show(activity.getSupportFragmentManager(),
                    SendChooserDialog.class.getSimpleName());
        } catch (Exception e) {
            // Showing after the activity's state is saved can throw. The error is logged and the
            // menu simply does not appear.
            Logger.e("State lost on some devices : " + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view; the binding's container is then filled row by row.
        View v = inflater.inflate(R.layout.dialog_send_chooser, null);
        DialogSendChooserBinding binding = DataBindingUtil.bind(v);
        // The constructor does all the work, and the instance itself is not kept.
        new SendItemsView(binding.container);
        return v;
    }

    /**
     * Declared as an inner class rather than a static one, so it can read the dialog's fields and
     * call the enclosing dialog's getString, getActivity and dismiss.
     */
    public class SendItemsView {

        public SendItemsView(LinearLayout container) {
            final Context context = container.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // Labels and icons are parallel arrays, so entry i of the icon array belongs to label
            // i.
            String[] sendItems = context.getResources().getStringArray(R.array.share_custom_dialog_text);
            TypedArray sendIconItems = context.getResources().obtainTypedArray(R.array.share_custom_dialog_items);

            View v;
            ItemSideMenuPromotionBinding sideMenuPromotionBinding;
            // i keeps indexing the full arrays even when rows are skipped. With labels A, B and C,
            // if B is filtered out, C still gets icon 2, so the icons stay matched to their
            // labels.
            for (int i = 0; i < sendItems.length; i++) {
                String sendItem = sendItems[i];

                // The content filter runs before the installed-app checks, so a row dropped for
                // content is never checked against the installed apps.
                if (!filterActionByContent(sendItem)) {
                    continue;
                }

                // Each target-app row is kept only if its package is installed. Labels are matched
                // by exact text against string resources, so a label with no check here is shown
                // whenever the content filter allows it.
                if (sendItem.equals(getString(R.string.share_dialog_whatsapp)) && !Utils.isPackageInstalled(getActivity(), "com.whatsapp")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_whatsapp_postcard)) && !Utils.isPackageInstalled(getActivity(), "com.whatsapp")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_skype)) && !Utils.isPackageInstalled(getActivity(), "com.skype.raider")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_viber)) && !Utils.isPackageInstalled(getActivity(), "com.viber.voip")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_line)) && !Utils.isPackageInstalled(getActivity(), "jp.naver.line.android")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_wechat)) && !Utils.isPackageInstalled(getActivity(), "com.tencent.mm")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_snapchat)) && !Utils.isPackageInstalled(getActivity(), "com.snapchat.android")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_instagram)) && !Utils.isPackageInstalled(getActivity(), "com.instagram.android")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_twitter)) && !Utils.isPackageInstalled(getActivity(), "com.twitter.android")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_messenger)) && !Utils.isPackageInstalled(getActivity(), "com.facebook.orca")) {
                    continue;
                }
                if (sendItem.equals(getString(R.string.share_dialog_facebook)) && !Utils.isPackageInstalled(getActivity(), "com.facebook.katana")) {
                    continue;
                }

                // One row is added per surviving label. The lambda captures sendItem, so a click
                // is routed by the label's text.
                v = inflater.inflate(R.layout.item_side_menu_promotion, null);
                sideMenuPromotionBinding = DataBindingUtil.bind(v);
                // -1 is the fallback when entry i is not a resource reference.
                sideMenuPromotionBinding.promotionIcon.setImageResource(sendIconItems.getResourceId(i, -1));
                sideMenuPromotionBinding.promotionTitle.setText(sendItem);
                sideMenuPromotionBinding.container.setOnClickListener(v1 -> onShareAction(sendItem));
                container.addView(v);
            }

            // The save-image row is added only for picture-only menus. It goes last and uses the
            // divider layout.
            if (selectedQuote == null) {
                v = inflater.inflate(R.layout.item_side_menu_promotion_with_divider, null);
                ItemSideMenuPromotionWithDividerBinding saveImageBinding = DataBindingUtil.bind(v);
                saveImageBinding.promotionTitle.setText(getString(R.string.action_save_image));
                saveImageBinding.container.setOnClickListener(v1 -> {
                    // check storage permission
                    // (declared up to Android 9 only: later the shared Pictures collection needs none)
                    (Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? Single.just(Permission.granted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            : RealRxPermission.getInstance(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            .subscribe(permission -> {
                                // Any state other than granted does nothing, and the menu stays
                                // open.
                                if (permission.state() == Permission.State.GRANTED) {
                                    try {
                                        // dismiss runs only when downloadFile returns without
                                        // throwing. On an exception the error is logged and the
                                        // menu stays open.
                                        UtilsShare.downloadFile(context, selectedImageUri);
                                        dismiss();
                                    } catch (Exception e) {
                                        Logger.e(e.toString());
                                    }
                                }
                            });
                });
                container.addView(v);
            }
            // The typed array is released once the loop has read every icon; it is not used after
            // this point.
            sendIconItems.recycle();
        }

        /**
         * Returns true when a label suits the current content. For a picture-only menu, the
         * text-message and separate rows are dropped. With a quote, the snapchat and wallpaper
         * rows are dropped, and so is the twitter row when the quote text is longer than 140
         * characters. A 150-character quote hides that row, while a 140-character quote keeps it.
         * In every case the send-to-self row survives only in test mode.
         */
        private boolean filterActionByContent(String sendItem) {
            if (selectedQuote == null) {
                if (sendItem.equals(getString(R.string.share_dialog_text_message))) {
                    return false;
                }
                if (sendItem.equals(getString(R.string.share_dialog_separate))) {
                    return false;
                }
            } else {
                if (sendItem.equals(getString(R.string.share_dialog_snapchat))) {
                    return false;
                } else if (sendItem.equals(getString(R.string.share_dialog_wallpaper))) {
                    return false;
                } else if (sendItem.equals(getString(R.string.share_dialog_twitter)) &&
                        selectedQuote.getContent().length() > 140) {
                    return false;
                }
            }
            return !sendItem.equals(getString(R.string.share_send_to_self)) ||
                    AppConfiguration.isTestMode();
        }

        /**
         * Dispatches by comparing the label with each string resource in turn. These are separate
         * ifs rather than else-ifs, so every comparison runs and any branch whose string equals
         * the label fires. Most branches log an analytics share event and then open the target
         * package through shareByPackageName with the same URI, quote and bubble flag. The boolean
         * before the bubble flag differs by row: the plain and postcard rows for the same package
         * pass false and true, tagged TextPlusImage and TextInImage.
         */
        private void onShareAction(String sendItem) {

            // Marks the user as having shared on every tap, including taps whose action does
            // nothing.
            AppConfiguration.setUserShared();

            if (sendItem.equals(getString(R.string.share_dialog_email))) {
                UtilsShare.shareByEmail(getActivity(), selectedImageUri, selectedQuote);
            }
            if (sendItem.equals(getString(R.string.share_dialog_text_message))) {
                UtilsShare.shareBySMS(getActivity(), selectedImageUri, selectedQuote);
            }
            if (sendItem.equals(getString(R.string.share_dialog_messenger))) {
                AnalyticsHelper.sendShareEvent("SendMessenger", selectedQuote, selectedImageUri, PictureSource.SERVER, "TextPlusImage");
                UtilsShare.shareByPackageName(getActivity(), "com.facebook.orca", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_facebook))) {
                AnalyticsHelper.sendShareEvent("ShareOnFbWall", selectedQuote, selectedImageUri, PictureSource.SERVER, "TextPlusImage");
                UtilsShare.shareByPackageName(getActivity(), "com.facebook.katana", selectedImageUri, selectedQuote, true, isBubble);
            }
            // The postcard and separate rows both use the generic share intent. They differ only
            // in the boolean: true for postcard, false for separate.
            if (sendItem.equals(getString(R.string.share_dialog_as_postcard))) {
                UtilsShare.shareViaIntent(getActivity(), selectedImageUri, selectedQuote, true, PictureSource.SERVER, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_separate))) {
                UtilsShare.shareViaIntent(getActivity(), selectedImageUri, selectedQuote, false, PictureSource.SERVER, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_whatsapp))) {
                AnalyticsHelper.sendShareEvent("ShareWhatsApp", selectedQuote, selectedImageUri, PictureSource.SERVER, "TextPlusImage");
                UtilsShare.shareByPackageName(getActivity(), "com.whatsapp", selectedImageUri, selectedQuote, false, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_whatsapp_postcard))) {
                AnalyticsHelper.sendShareEvent("ShareWhatsApp", selectedQuote, selectedImageUri, PictureSource.SERVER, "TextInImage");
                UtilsShare.shareByPackageName(getActivity(), "com.whatsapp", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_viber))) {
                AnalyticsHelper.sendShareEvent("ShareViber", selectedQuote, selectedImageUri, PictureSource.SERVER, null);
                UtilsShare.shareByPackageName(getActivity(), "com.viber.voip", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_skype))) {
                AnalyticsHelper.sendShareEvent("ShareSkype", selectedQuote, selectedImageUri, PictureSource.SERVER, null);
                UtilsShare.shareByPackageName(getActivity(), "com.skype.raider", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_line))) {
                AnalyticsHelper.sendShareEvent("ShareLine", selectedQuote, selectedImageUri, PictureSource.SERVER, null);
                UtilsShare.shareByPackageName(getActivity(), "jp.naver.line.android", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_wechat))) {
                AnalyticsHelper.sendShareEvent("ShareWechat", selectedQuote, selectedImageUri, PictureSource.SERVER, null);
                UtilsShare.shareByPackageName(getActivity(), "com.tencent.mm", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_snapchat))) {
                AnalyticsHelper.sendShareEvent("ShareSnapchat", selectedQuote, selectedImageUri, PictureSource.SERVER, null);
                UtilsShare.shareByPackageName(getActivity(), "com.snapchat.android", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_instagram))) {
                AnalyticsHelper.sendShareEvent("ShareInstagramm", selectedQuote, selectedImageUri, PictureSource.SERVER, null);
                UtilsShare.shareByPackageName(getActivity(), "com.instagram.android", selectedImageUri, selectedQuote, true, isBubble);
            }
            if (sendItem.equals(getString(R.string.share_dialog_twitter))) {
                AnalyticsHelper.sendShareEvent("ShareTwitter", selectedQuote, selectedImageUri, PictureSource.SERVER, null);
                UtilsShare.shareByPackageName(getActivity(), "com.twitter.android", selectedImageUri, selectedQuote, false, isBubble);
            }
            // Wallpaper asks for confirmation first and returns early, so the menu stays open
            // behind the question. Only the cancel button dismisses it; yes starts the request and
            // leaves the menu open.
            if (sendItem.equals(getString(R.string.share_dialog_wallpaper))) {
                AnalyticsHelper.sendEvent("UseAsWallpaper", Utils.getFilenameFromUri(selectedImageUri));
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.set_as_wallpaper_question)
                        .setPositiveButton(R.string.yes, (dialog, which) ->
                                UtilsShare.requestSetImageAsWallpaper(getActivity(), selectedImageUri)
                                        .subscribe(new SingleObserver<Object>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                            }

                                            @Override
                                            public void onSuccess(Object result) {
                                                // Success only reports that the wallpaper change has
                                                // started.
                                                Utils.showMessage(getActivity(), R.string.status_wallpaper_started);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Failures are logged and reported to the user with
                                                // a generic error message.
                                                Logger.e(e.toString());
                                                Utils.showMessage(getActivity(), R.string.status_error);
                                            }
                                        }))
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss())
                        .show();
                return;
            }
            if (sendItem.equals(getString(R.string.share_later))) {
                // A picture-only reminder passes a null quote id together with the image name.
                String selectedQuoteId = selectedQuote != null ? selectedQuote.getTextId() : null;
                UtilsLocalNotifications.setMessageReminder(getContext(), selectedQuoteId, imageName);
            }
            if (sendItem.equals(getString(R.string.share_send_to_self))) {
                // Send-to-self needs a quote. Without one, the tap only closes the menu.
                if (selectedQuote != null) {
                    final ProgressDialog progressDialog = UtilsUI.showProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.sending));

                    // The recipient pairs the device id with an id stored in PrefManager. The
                    // message carries the type game, the quote's text id and the image name.
                    SendMessage sendMessage = new SendMessage(
                            new SendMessage.Recipient(AppConfiguration.getDeviceId(), PrefManager.instance().getFacebookId()),
                            new SendMessage.Message("game", selectedQuote.getTextId(), imageName)
                    );

                    // The call is asynchronous. The progress dialog is closed in onDataLoaded,
                    // while the menu itself is dismissed right after the request is queued.
                    ApiClient.getInstance().getMessagingService().sendMessage(sendMessage).enqueue(new Callback<ResponseBody>(getActivity()) {
                        @Override
                        public void onDataLoaded(ResponseBody responseBody) {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
            // Reached by every branch except wallpaper, which returns before this line.
            dismiss();
        }
    }

}
