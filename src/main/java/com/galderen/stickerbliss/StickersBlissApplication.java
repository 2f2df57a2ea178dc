/*
 * Extends the shared quote generator application so that start-up also turns on Crashlytics
 * collection and sets the analytics image text context to "Stickers". It also exposes the share
 * image and share GIF files as content URIs through a single FileProvider authority. Both files
 * live in the app-specific external files directory.
 */
package com.galderen.stickerbliss;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.utils.PostCardRenderer;

import java.io.File;

public class StickersBlissApplication extends QuoteGeneratorApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AnalyticsHelper.setImageTextContext("Stickers");
    }

    @Override
    public Uri getShareFileUri() {
        // FileProvider rejects a file whose authority or path is not declared for the provider, so
        // this string and the directory must match the manifest's provider setup. The file name is
        // read from PostCardRenderer on each call.
        return FileProvider.getUriForFile(this, "com.galderen.stickerbliss.fileprovider",
                new File(getExternalFilesDir(null) + "/" + PostCardRenderer.getShareFileName()));
    }

    @Override
    public Uri getShareGifUri() {
        // Uses the same authority and directory as the share image URI, but with a fixed file
        // name.
        return FileProvider.getUriForFile(this, "com.galderen.stickerbliss.fileprovider",
                new File(getExternalFilesDir(null) + "/test.gif"));
    }
}
