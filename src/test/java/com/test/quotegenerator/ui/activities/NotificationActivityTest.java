package com.test.quotegenerator.ui.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.messaging.SendMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class NotificationActivityTest extends AppTest {

    @Test
    public void showsMessagesSentToTheUser() throws Exception {
        ApiClient.getInstance().getMessagingService().sendMessage(new SendMessage(new SendMessage.Recipient(null, "notify-user"),
                new SendMessage.Message("game", "T01", "love-red.png"))).execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class).putExtra("user_id", "notify-user");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_items);
        waitUntil(() -> list.getChildCount() == 1
                && "I think of you every moment.".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString()));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
