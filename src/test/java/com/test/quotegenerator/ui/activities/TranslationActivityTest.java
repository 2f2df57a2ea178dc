/*
 * Starts the translation screen for a quote that carries only a text id, together with a picture
 * URL on the test server. It checks that the preview picture loads, that the versions list holds
 * two entries starting with the expected sentence, and that tapping send brings up the send
 * chooser dialog.
 */
package com.test.quotegenerator.ui.activities;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.model.texts.Quote;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;

public class TranslationActivityTest extends AppTest {

    @Test
    public void reminderTextIsLoadedPreviewedWithItsVersionsAndSent() {
        Quote reminder = new Quote();
        reminder.setTextId("T07");
        TranslationActivity activity = start(TranslationActivity.class, new Intent(getApplication(), TranslationActivity.class)
                .putExtra("quote", reminder).putExtra("image_url", getApplication().getString(R.string.api_base_url) + "pictures/icons/icon-red.png"));
        ImageView preview = activity.findViewById(R.id.iv_preview);
        RecyclerView versions = activity.findViewById(R.id.recycler_menu_items);
        // The picture arrives asynchronously, so the drawable is polled for before its width is
        // read; reading it at once could meet a null drawable.
        waitUntil(() -> preview.getDrawable() != null);
        assertEquals(850, preview.getDrawable().getIntrinsicWidth());
        assertEquals("I love you more every day.", ((TextView) row(versions, 0)).getText().toString());
        assertEquals(2, versions.getAdapter().getItemCount());
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> dialog(activity, "SendChooserDialog") != null);
    }
}
