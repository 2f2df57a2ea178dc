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
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;

public class TranslationActivityTest extends AppTest {

    @Test
    public void reminderTextIsLoadedPreviewedWithItsVersionsAndSent() {
        Quote reminder = new Quote();
        reminder.setTextId("T07");
        TranslationActivity activity = buildActivity(TranslationActivity.class, new Intent(getApplication(), TranslationActivity.class)
                .putExtra("quote", reminder).putExtra("image_url", getApplication().getString(R.string.api_base_url) + "pictures/icons/icon-red.png"))
                .setup().get();
        ImageView preview = activity.findViewById(R.id.iv_preview);
        RecyclerView versions = activity.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> preview.getDrawable() != null && versions.getAdapter() != null);
        assertEquals(850, preview.getDrawable().getIntrinsicWidth());
        versions.measure(0, 0);
        versions.layout(0, 0, 1080, 1920);
        assertEquals(2, versions.getChildCount());
        assertEquals("I love you more every day.", ((TextView) versions.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SendChooserDialog") != null);
    }
}
