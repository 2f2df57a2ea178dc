/*
 * Round-trips bitmaps through AnimatedGifEncoder and GifDecoder, and checks that
 * PostCardRenderer.addTextToGif and GifHelper.addTextToGif append text frames to the GIF in the
 * app's external files folder. The write helper gives every frame one delay and must end with
 * finish. NATIVE graphics mode makes Robolectric keep real pixels in bitmaps, which the colour
 * checks read.
 */
package com.test.quotegenerator.utils.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.utils.PostCardRenderer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifCodecTest extends AppTest {

    @Test
    public void encodedFramesDecodeWithSizeDelayAndColours() throws Exception {
        // 64 colours at random: the LZW table fills and restarts
        Random random = new Random(7);
        // The 120×90 noise frame draws each pixel from 64 colours built from c; c*37%256 keeps the
        // blue channel in byte range.
        int[] noise = new int[120 * 90];
        for (int i = 0; i < noise.length; i++) {
            int c = random.nextInt(64);
            noise[i] = Color.rgb(c * 4, 255 - c * 4, c * 37 % 256);
        }
        Bitmap blue = Bitmap.createBitmap(60, 45, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frames differ in size: the loop below expects the decoded 60×45 blue frame to fill
        // the whole 120×90 canvas that the first frame set.
        write(out, 250, Bitmap.createBitmap(noise, 120, 90, Bitmap.Config.ARGB_8888), blue);

        GifDecoder decoder = new GifDecoder();
        decoder.read(new ByteArrayInputStream(out.toByteArray()), 0);
        assertEquals(2, decoder.getFrameCount());
        assertEquals(120, decoder.width);
        assertEquals(90, decoder.height);
        assertEquals(250, decoder.getDelay(1));
        for (int f = 0; f < 2; f++) {
            // advance must come before getNextFrame, so the first pass decodes frame 0.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            // Every 7th pixel is sampled; i%120 is its column and i/120 its row.
            for (int i = 0; i < noise.length; i += 7) {
                int expected = f == 1 ? Color.BLUE : noise[i];
                int actual = frame.getPixel(i % 120, i / 120);
                for (int shift = 0; shift < 24; shift += 8) {
                    // Each of the blue, green and red bytes (shifts 0, 8 and 16) may differ by at
                    // most 7, to allow for palette rounding; alpha is not compared.
                    assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 8);
                }
            }
        }
    }

    @Test
    public void addTextToGifAppendsThreeSecondsOfText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File gif = new File(context.getExternalFilesDir(null), PostCardRenderer.getShareGifName());
        Bitmap frame = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        write(new FileOutputStream(gif), 500, frame, frame);
        String[] done = new String[1];
        PostCardRenderer.addTextToGif(context, "Hello").subscribe(result -> done[0] = result);
        waitUntil(() -> done[0] != null);
        GifDecoder decoder = readGif(gif);
        // Two 500 ms frames of 80×60 gain 6 text frames of 500 ms each, 6 × 500 = 3000 ms of text,
        // and the width stays 80.
        assertEquals(2 + 6, decoder.getFrameCount());
        assertEquals(500, decoder.getDelay(7));
        assertEquals(80, decoder.width);

        write(new FileOutputStream(gif), 1000, frame);
        boolean[] success = new boolean[1];
        // The Kotlin suspend function is called from Java through runBlocking, passing its
        // continuation. The first callback records success and the second does nothing.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> GifHelper.INSTANCE.addTextToGif(context, "Hi",
                () -> {
                    success[0] = true;
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, continuation));
        waitUntil(() -> success[0]);
        // A single frame of 1000 ms gains 3 text frames, again 3000 ms in all if they keep that
        // delay.
        assertEquals(1 + 3, readGif(gif).getFrameCount());
    }

    private static void write(OutputStream out, int delay, Bitmap... frames) throws IOException {
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(out);
        // The delay is set before any frame is added, so all frames share it; finish writes the
        // end of the file.
        encoder.setDelay(delay);
        for (Bitmap frame : frames) {
            encoder.addFrame(frame);
        }
        encoder.finish();
    }
}
