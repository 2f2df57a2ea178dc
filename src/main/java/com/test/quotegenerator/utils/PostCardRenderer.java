/*
 * Builds the images and GIFs the app shares. A photo loaded through Glide is center-cropped to an
 * 850-pixel square and stacked with a quote card drawn from an inflated layout; GIFs are encoded
 * frame by frame into test.gif in the app's external files directory. Each public builder wraps
 * its blocking work in an Observable that runs on a new thread and delivers on the main thread.
 * Views become bitmaps by measuring them at their natural size, laying them out and drawing them
 * onto an ARGB_8888 canvas.
 */
package com.test.quotegenerator.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;
import com.test.quotegenerator.utils.gif.AnimatedGifEncoder;
import com.test.quotegenerator.utils.gif.GifDecoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PostCardRenderer {

    /**
     * Side length of the square photo area. A card with a quote is IMAGE_SIZE wide and IMAGE_SIZE
     * plus the rendered card height tall.
     */
    private static final int IMAGE_SIZE = 850;
    /**
     * Null until updateShareFileUri first runs. requestPrepareSharingImage sets it just before
     * writing, so it names the most recently prepared image.
     */
    private static String shareFileName;

    public static String getShareFileName() {
        return shareFileName;
    }

    public static String getShareGifName() {
        return Utils.GIF_FILENAME;
    }

    public static Uri getShareFileUri() {
        return QuoteGeneratorApplication.getInstance().getShareFileUri();
    }

    public static Uri getShareGifUri() {
        return QuoteGeneratorApplication.getInstance().getShareGifUri();
    }


    /**
     * Blocks on Glide inside createPostCardBitmap, so it runs on a new thread. On any exception
     * the error is logged and the stream completes without emitting a bitmap.
     */
    public static Observable<Bitmap> renderPostCardPreviewImage(final Context context, final String imagePath, final String quote, final boolean isBubble) {
        return Observable.<Bitmap>create(emitter -> {
            try {
                Bitmap bitmap = createPostCardBitmap(context, imagePath, quote, isBubble);
                emitter.onNext(bitmap);
            } catch (Exception e) {
                Logger.e(e.toString());
            }

            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always emits exactly one value: true once the file is written whole, false on any failure.
     */
    public static Observable<Boolean> requestPrepareSharingImage(final Context context, final String imagePath,
                                                                 final String quote, final boolean isBubble) {
        return Observable.<Boolean>create(emitter -> {
            try {
                Bitmap bitmap = createPostCardBitmap(context, imagePath, quote, isBubble);
                // A fresh timestamped name is taken before the stream is opened, so each share
                // writes a new file rather than overwriting the previous one.
                updateShareFileUri();
                FileOutputStream fos = new FileOutputStream(new File(context.getExternalFilesDir(null), shareFileName));
                // A bubble card is written as PNG and a plain card as JPEG, both at quality 100.
                boolean isWritten = bitmap.compress(isBubble ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                emitter.onNext(isWritten);
            } catch (Exception e) {
                Logger.e(e.toString());
                emitter.onNext(false);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Overlays nothing on the existing frames. It replays every frame of test.gif and then appends
     * a still frame of the text rendered at the GIF's size. It emits an empty string whether or
     * not this succeeds.
     */
    public static Observable<String> addTextToGif(final Context context, final String textToAdd) {
        return Observable.<String>create(emitter -> {
            try {
                List<Bitmap> sourceFrames = new ArrayList<>();
                GifDecoder gifDecoder = new GifDecoder();
                // Decoding must finish before the encoder opens the same file below, because
                // opening a FileOutputStream on it truncates the file.
                gifDecoder.read(new FileInputStream(new File(context.getExternalFilesDir(null), "test.gif")), 0);

                int frames = gifDecoder.getFrameCount();
                // The delay of the first frame is applied to every output frame, including the
                // appended text frames.
                int sourceDelay = gifDecoder.getDelay(0);

                for (int i = 0; i < frames; i++) {
                    gifDecoder.advance();
                    sourceFrames.add(Bitmap.createBitmap(gifDecoder.getNextFrame()));
                }

                View textTemplate = LayoutInflater.from(context).inflate(R.layout.template_app_text, null);
                TextView textView = textTemplate.findViewById(R.id.tv_text);
                textView.setText(textToAdd);
                // The text template is sized to the GIF's own width and height, so the text frame
                // matches the source frames.
                Bitmap textBitmap = getBitmapFromView(textTemplate, gifDecoder.width, gifDecoder.height);

                AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();
                gifEncoder.start(new FileOutputStream(new File(context.getExternalFilesDir(null), "test.gif")));

                gifEncoder.setDelay(sourceDelay);
                gifEncoder.setRepeat(0);

                for (Bitmap bitmap : sourceFrames) {
                    gifEncoder.addFrame(bitmap);
                }

                // Enough text frames to fill about three seconds at the source delay. For example,
                // a 100 ms delay gives 3000 / 100 = 30 frames.
                int imagesCountToAdd = (int) (3000.0 / sourceDelay);

                for (int i = 0; i < imagesCountToAdd; i++) {
                    gifEncoder.addFrame(textBitmap);
                }

                gifEncoder.finish();
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            emitter.onNext("");
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Encodes the given bitmaps in list order into test.gif, showing each for 1500 ms. Each bitmap
     * is first scaled and center-cropped to 850 by 850 so that all frames share one size.
     */
    public static Observable<Boolean> generateGifFromBitmaps(final Context context, List<Bitmap> stickersBitmapList) {
        return Observable.<Boolean>create(emitter -> {
            try {
                AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();
                gifEncoder.start(new FileOutputStream(new File(context.getExternalFilesDir(null), "test.gif")));
                gifEncoder.setDelay(1500);
                gifEncoder.setRepeat(0);
                for (Bitmap bitmap : stickersBitmapList) {
                    gifEncoder.addFrame(ThumbnailUtils.extractThumbnail(bitmap, IMAGE_SIZE, IMAGE_SIZE));
                }
                gifEncoder.finish();
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onNext(false);
                Logger.e(e.toString());
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Glide's get() blocks until the image loads, so this may only be called off the main thread,
     * as the Observables here do. With a null or empty quote, the loaded bitmap is returned at its
     * original size with no card.
     */
    private static Bitmap createPostCardBitmap(Context context, String url, String quote, boolean isBubble)
            throws ExecutionException, InterruptedException {
        Bitmap loadedBitmap = Glide.with(context).
                asBitmap().load(url).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        Bitmap textBitmap;
        if (TextUtils.isEmpty(quote)) {
            textBitmap = loadedBitmap;
        } else {
            Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(loadedBitmap, IMAGE_SIZE, IMAGE_SIZE);
            Bitmap cardBitmap = getTextBitmap(context, quote, isBubble);
            // For example, a 200-pixel-tall card gives an 850 by 1050 bitmap.
            textBitmap = Bitmap.createBitmap(IMAGE_SIZE, IMAGE_SIZE + cardBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(textBitmap);

            // Bubble layout puts the card on top and the photo below it at y = card height.
            // Otherwise the photo is on top and the card starts at y = 850.
            if (isBubble) {
                canvas.drawBitmap(cardBitmap, 0, 0, new Paint());
                canvas.drawBitmap(scaledBitmap, 0, cardBitmap.getHeight(), new Paint());
            } else {
                canvas.drawBitmap(scaledBitmap, 0, 0, new Paint());
                canvas.drawBitmap(cardBitmap, 0, IMAGE_SIZE, new Paint());
            }
        }
        return textBitmap;
    }

    /**
     * Names the file with the current epoch milliseconds, so calls made within the same
     * millisecond produce the same name.
     */
    public static void updateShareFileUri() {
        shareFileName = System.currentTimeMillis() + "_image.png";
    }

    /**
     * The GIF name stays fixed: both Application classes share /test.gif, and GifHelper rewrites
     * the file it reads.
     */
    public static void updateShareFileGif() {
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    private static Bitmap getTextBitmap(Context context, String quote, boolean isBubble) {
        View textTemplate;
        if (isBubble) {
            textTemplate = LayoutInflater.from(context).inflate(R.layout.template_postcard_bubble, null);
        } else {
            textTemplate = LayoutInflater.from(context).inflate(R.layout.template_postcard, null);
        }
        TextView textView = textTemplate.findViewById(R.id.tv_quote);
        textView.setText(quote);
        return getBitmapFromView(textTemplate);
    }

    @SuppressLint({"InflateParams"})
    public static Bitmap getBitmapFromView(View textTemplate, int width, int height) {
        View container = textTemplate.findViewById(R.id.container);
        container.getLayoutParams().height = height;
        container.getLayoutParams().width = width;

        TextView textView = textTemplate.findViewById(R.id.tv_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 15);

        return getBitmapFromView(textTemplate);
    }

    /**
     * Measuring with UNSPECIFIED lets the view take whatever size its content and fixed layout
     * params ask for. Layout must run before draw so child positions exist. A measured width or
     * height of zero makes Bitmap.createBitmap throw.
     */
    private static Bitmap getBitmapFromView(View textView) {
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

        Bitmap b = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        textView.draw(c);
        return b;
    }

}
