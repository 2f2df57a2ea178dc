/*
 * Receives a GIF loaded by Glide, reads its decoded frames out of Glide's internal decoder by
 * reflection, and renders the given text from a layout into a bitmap the same size as the GIF. It
 * then writes a new GIF that holds the original frames followed by repeated copies of that text
 * bitmap. Frames go into the list passed in by the caller, so the caller and the target share that
 * list. onFailure runs when loading fails, and onSuccess runs after the encoder finishes.
 */
package com.test.quotegenerator.utils.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.TextView
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.test.quotegenerator.R
import com.test.quotegenerator.utils.PostCardRenderer
import java.io.File
import java.io.FileOutputStream

internal class AddTextGifTarget(
    private val onFailure: () -> Unit,
    private val framesToDecode: MutableList<Bitmap>,
    private val context: Context,
    private val addedText: String,
    private val onSuccess: () -> Unit,
) : SimpleTarget<GifDrawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        onFailure()
    }

    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?,
    ) {
        // The decoder is only reachable through the drawable's private fields
        val state =
            resource.constantState!!::class.java
                .getDeclaredField("frameLoader")
                .apply { isAccessible = true }.get(resource.constantState)
        val gifDecoder =
            state::class.java
                .getDeclaredField("gifDecoder")
                .apply { isAccessible = true }
                .get(state) as StandardGifDecoder

        gifDecoder.run {
            resetFrameIndex()
            // resetFrameIndex and then advance() before each nextFrame read yield the frames in
            // order, from 0 to frameCount - 1, and any null frame is skipped.
            for (i in 0..<frameCount) {
                advance()
                nextFrame?.let { framesToDecode.add(it) }
            }
        }

        // part for text view
        val view = LayoutInflater.from(context).inflate(R.layout.template_app_text, null)
        val textView = view.findViewById<TextView>(R.id.tv_text)
        textView.text = addedText
        // The bitmap is sized from the decoder's width and height so that the text frame matches
        // the GIF's own frames.
        val bitmap = PostCardRenderer.getBitmapFromView(view, gifDecoder.width, gifDecoder.height)

        // encoder
        val animatedGifEncoder = AnimatedGifEncoder()
        PostCardRenderer.updateShareFileGif()
        animatedGifEncoder.run {
            start(
                FileOutputStream(
                    File(
                        context.getExternalFilesDir(null),
                        PostCardRenderer.getShareGifName(),
                    ),
                ),
            )
            // The delay of the first frame is used for every frame that is written, including the
            // text frames.
            gifDecoder.getDelay(0).also {
                setDelay(it)
                setRepeat(0)
                framesToDecode.forEach {
                    animatedGifEncoder.addFrame(it)
                }
                // The copies of the text frame fill about three seconds. With a 100 ms delay,
                // 3000.0 / 100 gives 30 copies, and any fraction is cut off.
                val imagesCountToAdd = (3000.0 / it).toInt()
                repeat(imagesCountToAdd) {
                    animatedGifEncoder.addFrame(bitmap)
                }
            }
            finish()
        }
        onSuccess()
    }
}
