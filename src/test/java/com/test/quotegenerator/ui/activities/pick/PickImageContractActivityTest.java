package com.test.quotegenerator.ui.activities.pick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

public class PickImageContractActivityTest extends AppTest {

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(position);
    }

    @Test
    public void otherAppGetsThePickedImageAsAReadableUri() throws Exception {
        Activity contract = buildActivity(PickImageContractActivity.class, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")).setup().get();
        row(contract, 2).performClick();
        Intent pick = shadowOf(contract).getNextStartedActivity();
        assertEquals("themes/pairs", pick.getStringExtra(PickHelper.PATH));
        row(buildActivity(PickImageActivity.class, pick).setup().get(), 0).findViewById(R.id.iv_image).performClick();
        waitUntil(contract::isFinishing);
        ShadowActivity result = shadowOf(contract);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertTrue((result.getResultIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(48, BitmapFactory.decodeStream(contract.getContentResolver().openInputStream(result.getResultIntent().getData())).getWidth());
    }

    @Test
    public void pickTextHandsThePickedTextBack() {
        Activity caller = buildActivity(AppCompatActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        PickHelper.with(caller).pickText("F90A11").subscribe(picked::add);
        Activity texts = buildActivity(PickTextActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView row = (TextView) row(texts, 1);
        row.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(row.getText().toString(), picked.get(0));
        assertTrue(texts.isFinishing());
    }
}
