package com.test.quotegenerator.ui.activities.social;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.ui.activities.NotificationActivity;
import com.test.quotegenerator.ui.activities.pick.PickImageActivity;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.UnlockUserProfileActivity;
import com.test.quotegenerator.utils.PostCardRenderer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sticker pal profile and message, user search, Messenger reply. */
public class SocialActivitiesTest extends AppTest {

    @Test
    public void palLeadsToProfileAndMessage() {
        Activity unlock = Robolectric.buildActivity(UnlockUserProfileActivity.class, new Intent()
                .putExtra("user_id", "100006").putExtra("device_id", "dev-farid")).setup().get();
        waitUntil(() -> "Farid".contentEquals(((TextView) unlock.findViewById(R.id.tv_user_name)).getText()));
        unlock.findViewById(R.id.btn_profile).performClick();
        Activity profile = open(ProfileActivity.class);
        waitUntil(() -> "I think of you every moment.".contentEquals(((TextView) profile.findViewById(R.id.tv_description)).getText()));
        assertEquals(3, ((ViewGroup) profile.findViewById(R.id.container_questions)).getChildCount());

        int sent = messageCount("100006");
        unlock.findViewById(R.id.btn_send_message).performClick();
        row(open(PickIntentionActivity.class), R.id.recycler_menu_items).performClick();
        row(open(PickImageActivity.class), R.id.recycler_menu_items).findViewById(R.id.iv_image).performClick();
        Activity preview = open(SendMessagePreviewActivity.class);
        waitUntil(() -> "Farid".contentEquals(((TextView) preview.findViewById(R.id.tv_user_name)).getText())
                && new File(preview.getExternalFilesDir(null), "" + PostCardRenderer.getShareFileName()).length() > 0);
        preview.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> messageCount("100006") == sent + 1);
    }

    @Test
    public void searchFindsUsersWithProfileAndIncomingMessages() throws Exception {
        ApiClient.getInstance().getMessagingService().sendMessage(new SendMessage(new SendMessage.Recipient("dev-bob", "100002"),
                new SendMessage.Message("game", "T05", "love/red.png"))).execute();
        UserSearchActivity activity = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        waitUntil(() -> decor.findViewById(R.id.search) != null);
        decor.findViewById(R.id.search).performClick();
        SearchView search = find(decor);
        search.setQuery("", true);
        search.setQuery("zzz", true);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No results", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_items)).getAdapter());

        search.setQuery("bo", true);
        View bob = row(activity, R.id.recycler_items);
        assertEquals("Bob : StickersBliss", ((TextView) bob.findViewById(R.id.tv_name)).getText().toString());
        bob.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("dev-bob", next(ProfileActivity.class).getStringExtra("device_id"));
        bob.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        View message = row(open(NotificationActivity.class), R.id.recycler_items);
        waitUntil(() -> "I love you more every day.".contentEquals(((TextView) message.findViewById(R.id.tv_text)).getText()));
    }

    @Test
    public void messengerPickShowsIntentionTabsElseMainScreen() {
        Activity pick = Robolectric.buildActivity(FacebookMessengerReplyActivity.class, new Intent(Intent.ACTION_PICK)).setup().get();
        TabLayout tabs = pick.findViewById(R.id.tabs);
        waitUntil(() -> tabs.getTabCount() == 5);
        assertEquals("Hugs", tabs.getTabAt(0).getText().toString());

        Activity other = Robolectric.buildActivity(FacebookMessengerReplyActivity.class).setup().get();
        assertTrue(other.isFinishing());
        assertEquals(StickersMainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    private static int messageCount(String facebookId) {
        try {
            return ApiClient.getInstance().getMessagingService().getMessages(facebookId, null).execute().body().size();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static SearchView find(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The list's first row, once loaded. */
    private static View row(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    private static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(type.getName()) && (found[0] = i) != null;
        });
        return found[0];
    }
}
