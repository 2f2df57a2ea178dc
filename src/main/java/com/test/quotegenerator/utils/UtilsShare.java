/*
 * Sends quotes and pictures to other apps and saves pictures on the device. Picture shares run
 * through shareByPackageName: the renderer prepares the share file behind a progress dialog, then
 * an ACTION_SEND intent carries the file's content URI with a read grant, either to one package or
 * through a chooser. shareViaIntent logs an analytics event first and always takes the chooser.
 * Email and SMS send the text and the picture link instead of a file. Wallpaper and download load
 * the picture through Glide on an io thread and answer on the main thread, and every activity
 * start goes through start.
 */
package com.test.quotegenerator.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.PictureSource;
import com.test.quotegenerator.io.model.texts.Quote;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sharing through other apps. Images are shared as the file PostCardRenderer prepares, GIFs as the
 * share GIF file, both through the app's FileProvider.
 */
public class UtilsShare {

    public static void shareViaIntent(Activity activity, String imageUri, Quote quote, boolean asPostcard,
                                      PictureSource source, boolean isBubble) {
        // The last argument tells analytics whether the text is drawn into the picture or sent
        // beside it.
        AnalyticsHelper.sendShareEvent("ShareIntent", quote, imageUri, source, asPostcard ? "TextInImage" : "TextPlusImage");
        shareByPackageName(activity, null, imageUri, quote, asPostcard, isBubble);
    }

    public static void shareByEmail(Activity activity, String imageUri, Quote quote) {
        // A mailto: URI without an address makes ACTION_SENDTO match email apps only, and the user
        // fills in the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getMessageText(imageUri, quote));
        start(activity, intent);
    }

    public static void shareBySMS(Activity activity, String imageUri, Quote quote) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", getMessageText(imageUri, quote));
        start(activity, intent);
    }

    public static void shareGifByPackageName(Activity activity, String packageName) {
        // Nothing is rendered here, so the GIF must already be written where getShareGifUri
        // points.
        start(activity, getStreamIntent("image/gif", PostCardRenderer.getShareGifUri(), null).setPackage(packageName));
    }

    public static void shareGifImage(Activity activity) {
        start(activity, Intent.createChooser(getStreamIntent("image/gif", PostCardRenderer.getShareGifUri(), null),
                activity.getString(R.string.base_share_via)));
    }

    /**
     * Nothing runs until the caller subscribes. Glide's submit().get() blocks, so the work runs on
     * the io scheduler, and the result or the failure arrives on the main thread. Only the
     * application context is captured.
     */
    public static Single<Boolean> requestSetImageAsWallpaper(Activity activity, String imageUri) {
        Context context = activity.getApplicationContext();
        return Single.fromCallable(() -> {
            Bitmap bitmap = Glide.with(context).asBitmap().load(imageUri).submit().get();
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves the image into the public Pictures folder in the background and tells the result:
     * up to Android 9 as a file (storage permission), later into the shared Pictures collection.
     */
    public static void downloadFile(Context context, String imageUri) {
        Context app = context.getApplicationContext();
        Single.fromCallable(() -> {
            File source = Glide.with(app).downloadOnly().load(imageUri).submit().get();
            String name = Utils.getFilenameFromUri(imageUri);
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
            OutputStream out;
            // Above Android 9 the picture goes in through MediaStore under Pictures, which needs
            // no file path and no storage permission.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                out = app.getContentResolver().openOutputStream(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            } else {
                target.getParentFile().mkdirs();
                out = new FileOutputStream(target);
            }
            // Both streams are closed even when the copy throws, and read returns -1 at the end of
            // the cached file.
            try (InputStream in = new FileInputStream(source); OutputStream o = out) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    o.write(buffer, 0, length);
                }
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // Only a file written by path needs a scan before the gallery lists it, because
                // MediaStore inserts are indexed already.
                MediaScannerConnection.scanFile(app, new String[]{target.getPath()}, null, null);
            }
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> Toast.makeText(app, R.string.saved, Toast.LENGTH_SHORT).show(), e -> {
                    Logger.e(e.toString());
                    Toast.makeText(app, R.string.status_error, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Renders the share file (with the text in the picture when textInImage), then sends it to the
     * package, or through a chooser when packageName is null. Otherwise the text goes alongside.
     */
    public static void shareByPackageName(Activity activity, String packageName, String imageUrl, Quote quote,
                                          boolean textInImage, boolean isBubble) {
        // With textInImage the renderer gets the text and the intent gets none. Otherwise the
        // picture is rendered bare and the text goes as EXTRA_TEXT. A null quote shares the
        // picture alone.
        String text = quote != null ? quote.getContent() : null;
        ProgressDialog progressDialog = UtilsUI.createProgressDialog(activity, R.string.processing_image, false);
        PostCardRenderer.requestPrepareSharingImage(activity, imageUrl, textInImage ? text : null, isBubble)
                .subscribe(prepared -> {
                    // The dialog is dismissed on every result before the result is checked, and on
                    // false no intent is sent.
                    progressDialog.dismiss();
                    if (!prepared) {
                        Utils.showMessage(activity, R.string.status_error);
                        return;
                    }
                    Intent intent = getStreamIntent("image/*", PostCardRenderer.getShareFileUri(), textInImage ? null : text);
                    if (packageName != null) {
                        start(activity, intent.setPackage(packageName));
                    } else {
                        start(activity, Intent.createChooser(intent, activity.getString(R.string.base_share_via)));
                    }
                });
    }

    private static Intent getStreamIntent(String type, Uri uri, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Lets the receiving app open the content URI, which it could not read otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static String getMessageText(String imageUri, Quote quote) {
        // Content Hi and link u give Hi, a newline, then u; without a quote the result is just the
        // link.
        return quote != null ? quote.getContent() + "\n" + imageUri : imageUri;
    }

    private static void start(Activity activity, Intent intent) {
        try {
            // A package that is not installed, or no app for the intent, ends in an error message
            // instead of a crash.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showMessage(activity, R.string.status_error);
        }
    }
}
