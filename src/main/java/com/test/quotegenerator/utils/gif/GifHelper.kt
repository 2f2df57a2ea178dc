/*
 * Starts a Glide load of the app's share GIF file from external storage and passes the result to
 * AddTextGifTarget, which appends the text frames and reports back through onSuccess or onFailure.
 */
package com.test.quotegenerator.utils.gif

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.test.quotegenerator.utils.PostCardRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object GifHelper {
    suspend fun addTextToGif(
        context: Context,
        addedText: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        withContext(Dispatchers.IO) {
            // The frame list is new on each call and is filled by the target. Completion is
            // signalled by the callbacks, not by this function returning.
            val framesToDecode = mutableListOf<Bitmap>()
            Glide.with(context)
                .asGif()
                .load(File(context.getExternalFilesDir(null), PostCardRenderer.getShareGifName()))
                .into(AddTextGifTarget(onFailure, framesToDecode, context, addedText, onSuccess))
        }
    }

}
