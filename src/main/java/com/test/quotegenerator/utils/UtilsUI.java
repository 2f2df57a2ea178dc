/*
 * Small helpers for indeterminate progress dialogs and for Glide loads into an ImageView, each
 * load tied to the view's lifecycle through Glide.with(imageView).
 */
package com.test.quotegenerator.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class UtilsUI {

    /** Already shown; callers set the message and dismiss it. */
    public static ProgressDialog showProgressDialog(Activity activity) {
        return ProgressDialog.show(activity, null, null, true, false);
    }

    public static ProgressDialog createProgressDialog(Activity activity, int messageId, boolean cancelable) {
        // cancelable decides whether back dismisses the dialog; otherwise the caller must dismiss
        // it.
        return ProgressDialog.show(activity, null, activity.getString(messageId), true, cancelable);
    }

    public static void loadImageCenterCrop(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void loadImageRoundedCorners(ImageView imageView, String url) {
        int radius = (int) Utils.convertDpToPixel(8, imageView.getContext());
        // An 8 dp radius is converted so the corners match across densities, and the crop runs
        // before the rounding so the corners sit on the view's bounds.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /** Keeps the downloaded original on disk, so images load again without the network. */
    public static void loadImageCacheSource(ImageView imageView, String url) {
        Glide.with(imageView).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }
}
