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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifCodecTest extends AppTest {

    @Test
    public void encodedFramesDecodeWithSizeDelayAndColours() throws Exception {
        Random random = new Random(7);
        int[] palette = new int[64];
        for (int i = 0; i < palette.length; i++) {
            palette[i] = Color.rgb(i * 4, 255 - i * 4, (i * 37) % 256);
        }
        int[] noise = new int[120 * 90];
        for (int i = 0; i < noise.length; i++) {
            noise[i] = palette[random.nextInt(palette.length)];
        }
        Bitmap first = Bitmap.createBitmap(noise, 120, 90, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(60, 45, Bitmap.Config.ARGB_8888);
        second.eraseColor(Color.BLUE);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(out);
        encoder.setDelay(250);
        encoder.setRepeat(0);
        encoder.addFrame(first);
        encoder.addFrame(second);
        encoder.addFrame(first);
        encoder.finish();

        GifDecoder decoder = new GifDecoder();
        decoder.read(new ByteArrayInputStream(out.toByteArray()), 0);
        assertEquals(3, decoder.getFrameCount());
        assertEquals(120, decoder.width);
        assertEquals(90, decoder.height);
        assertEquals(250, decoder.getDelay(2));
        for (int f = 0; f < 3; f++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            for (int i = 0; i < noise.length; i += 7) {
                int expected = f == 1 ? Color.BLUE : noise[i];
                int actual = frame.getPixel(i % 120, i / 120);
                for (int shift = 0; shift < 24; shift += 8) {
                    assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 8);
                }
            }
        }
    }

    @Test
    public void addTextToGifAppendsThreeSecondsOfText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File gif = new File(context.getExternalFilesDir(null), PostCardRenderer.getShareGifName());
        writeGif(gif, 500, 2);
        String[] done = new String[1];
        PostCardRenderer.addTextToGif(context, "Hello").subscribe(result -> done[0] = result);
        await(() -> done[0] != null);
        GifDecoder decoder = read(gif);
        assertEquals(2 + 6, decoder.getFrameCount());
        assertEquals(500, decoder.getDelay(7));
        assertEquals(80, decoder.width);

        writeGif(gif, 1000, 1);
        boolean[] success = new boolean[1];
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> GifHelper.INSTANCE.addTextToGif(context, "Hi",
                () -> {
                    success[0] = true;
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, continuation));
        await(() -> success[0]);
        assertEquals(1 + 3, read(gif).getFrameCount());
    }

    /** Like waitUntil, for work on a busy machine: rendering and encoding frames off the main thread. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 6 && !condition.getAsBoolean(); i++) {
            try {
                waitUntil(condition);
            } catch (AssertionError e) {
                if (i == 5) throw e;
            }
        }
    }

    private static void writeGif(File file, int delay, int frames) throws Exception {
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(new FileOutputStream(file));
        encoder.setDelay(delay);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++) {
            bitmap.eraseColor(i == 0 ? Color.RED : Color.GREEN);
            encoder.addFrame(bitmap);
        }
        encoder.finish();
    }

    private static GifDecoder read(File file) throws Exception {
        GifDecoder decoder = new GifDecoder();
        decoder.read(new FileInputStream(file), 0);
        return decoder;
    }
}
