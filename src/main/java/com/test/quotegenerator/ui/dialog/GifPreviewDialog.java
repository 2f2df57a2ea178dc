/*
 * Downloads an image and then shows it in a fixed-height dialog. show opens a progress dialog and
 * asks Utils.requestDownloadFile for the URL. When the result arrives it removes the progress
 * dialog and, only on success, creates the dialog with the requested height. onCreateView never
 * sees the URL: it loads the picture from the URI returned by PostCardRenderer.getShareGifUri.
 */
package com.test.quotegenerator.ui.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogGifPreviewBinding;
import com.test.quotegenerator.utils.PostCardRenderer;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsUI;

public class GifPreviewDialog extends BaseDialog {

    private int imageHeight;

    public static void show(AppCompatActivity activity, String imageUrl, int imageHeight){
        ProgressDialog progressDialog = UtilsUI.showProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.processing_image));
        // The single subscriber handles only the boolean result; on false the progress dialog
        // closes and nothing else is shown.
        Utils.requestDownloadFile(activity, imageUrl, "test.gif").subscribe(success -> {
            progressDialog.dismiss();
            if(success){
                GifPreviewDialog gifPreviewDialog = new GifPreviewDialog();
                gifPreviewDialog.imageHeight = imageHeight;
                gifPreviewDialog.show(activity.getSupportFragmentManager(), GifPreviewDialog.class.getSimpleName());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_gif_preview, null);
        DialogGifPreviewBinding dialogBinding = DataBindingUtil.bind(dialogView);
        // The height is written into the existing layout params before the view is attached, so
        // the first layout pass already uses it.
        dialogBinding.ivGifImage.getLayoutParams().height = imageHeight;
        dialogBinding.ivGifImage.setImageURI(PostCardRenderer.getShareGifUri());
        dialogBinding.btnClose.setOnClickListener(view -> dismiss());
        return dialogView;
    }


}
