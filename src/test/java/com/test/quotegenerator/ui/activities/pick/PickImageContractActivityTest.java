/*
 * Covers pick screens that return a result to a caller: an external GET_CONTENT request for
 * images, and PickHelper's text pick for an in-app caller. The first test walks from the category
 * list into PickImageActivity and checks that the returned Uri is granted for reading and decodes
 * as a picture. The second checks that the tapped text reaches the subscriber and that the text
 * screen finishes.
 */
package com.test.quotegenerator.ui.activities.pick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickImageContractActivityTest extends AppTest {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_menu_items);
    }

    @Test
    public void otherAppGetsThePickedImageAsAReadableUri() throws Exception {
        Activity contract = start(PickImageContractActivity.class, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        // Row 2 of the contract list leads to the pairs theme, which is passed on in the PATH
        // extra.
        row(list(contract), 2).performClick();
        Intent pick = next();
        assertEquals("themes/pairs", pick.getStringExtra(PickHelper.PATH));
        row(list(start(PickImageActivity.class, pick)), 0).findViewById(R.id.iv_image).performClick();
        waitUntil(contract::isFinishing);
        ShadowActivity result = shadowOf(contract);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The read grant flag must be set on the result, or the caller could not open the returned
        // Uri; decoding the stream through the content resolver shows the Uri resolves to a
        // picture.
        assertTrue((result.getResultIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(48, BitmapFactory.decodeStream(contract.getContentResolver().openInputStream(result.getResultIntent().getData())).getWidth());
    }

    @Test
    public void pickTextHandsThePickedTextBack() {
        Activity caller = start(AppCompatActivity.class, null);
        List<String> picked = new ArrayList<>();
        PickHelper.with(caller).pickText("F90A11").subscribe(picked::add);
        Activity texts = start(PickTextActivity.class, next());
        TextView row = (TextView) row(list(texts), 1);
        row.performClick();
        // Time is advanced before the check because the picked text is delivered to the subscriber
        // after the click, not during it.
        idleFor(1000);
        assertEquals(row.getText().toString(), picked.get(0));
        assertTrue(texts.isFinishing());
    }
}
