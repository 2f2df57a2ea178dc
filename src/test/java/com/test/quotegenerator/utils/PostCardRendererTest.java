/*
 * Checks the preview images PostCardRenderer builds from a served 48×48 icon. The render helper
 * subscribes to the rendering, waits until a bitmap arrives and returns the first one, and the
 * test compares the sizes it gets with and without text.
 */
package com.test.quotegenerator.utils;

import android.graphics.Bitmap;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PostCardRendererTest extends AppTest {

    /**
     * Emissions go into a list because the subscription may deliver later or on another thread;
     * waitUntil blocks until at least one bitmap is there.
     */
    private static Bitmap render(String text, boolean bubble) {
        QuoteGeneratorApplication app = QuoteGeneratorApplication.getInstance();
        List<Bitmap> out = new ArrayList<>();
        PostCardRenderer.renderPostCardPreviewImage(app, app.getString(R.string.api_base_url) + "pictures/icons/icon-red.png", text, bubble)
                .subscribe(out::add);
        waitUntil(() -> !out.isEmpty());
        return out.get(0);
    }

    @Test
    public void plainImageKeepsItsSizeAndATextAddsACardTo850Wide() {
        // With no text the picture keeps its own 48×48 size; with text the test expects an
        // 850-wide card taller than 850, the same height with or without the bubble, and more
        // height for three lines than for one.
        Bitmap plain = render(null, false);
        assertEquals(48, plain.getWidth());
        assertEquals(48, plain.getHeight());
        Bitmap card = render("Hi", false);
        assertEquals(850, card.getWidth());
        assertTrue(card.getHeight() > 850);
        assertEquals(card.getHeight(), render("Hi", true).getHeight());
        assertTrue(render("Hi\nthere\nhow are you?", false).getHeight() > card.getHeight());
    }
}
