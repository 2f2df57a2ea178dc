/*
 * Exercises the pal and messaging screens against the test content server. The flows are unlocking
 * a pal's profile, viewing profiles, sending a picture message through the intention and image
 * pickers and the preview, searching users, and the reply entry point. Sent messages are verified
 * by counting the recipient's messages through the messaging service before and after. One test
 * edits the server's stored user data directly and restores it afterwards.
 */
package com.test.quotegenerator.ui.activities.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.stickerbliss.server.ContentServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.ui.activities.NotificationActivity;
import com.test.quotegenerator.ui.activities.pick.PickImageActivity;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.UnlockUserProfileActivity;
import com.test.quotegenerator.utils.PostCardRenderer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SocialActivitiesTest extends AppTest {

    @Test
    public void palLeadsToProfileAndMessage() {
        // The user and device ids must match a pal known to the server; the name label is filled
        // once the profile loads.
        Activity unlock = start(UnlockUserProfileActivity.class, new Intent()
                .putExtra("user_id", "100006").putExtra("device_id", "dev-farid"));
        waitUntil(() -> "Farid".contentEquals(((TextView) unlock.findViewById(R.id.tv_user_name)).getText()));
        unlock.findViewById(R.id.btn_profile).performClick();
        Activity profile = open(ProfileActivity.class);
        waitUntil(() -> "I think of you every moment.".contentEquals(((TextView) profile.findViewById(R.id.tv_description)).getText()));
        // The profile lists three questions, and its picture arrives later than the text, so the
        // picture is polled for separately.
        assertEquals(3, ((ViewGroup) profile.findViewById(R.id.container_questions)).getChildCount());
        ImageView picture = profile.findViewById(R.id.iv_profile_picture);
        runUntil(() -> picture.getDrawable() != null);

        // The count is taken before sending, so the check below expects exactly one new message
        // whatever earlier tests left behind.
        int sent = messageCount("100006");
        unlock.findViewById(R.id.btn_send_message).performClick();
        // The send flow runs from the intention picker to the picture picker to the preview
        // screen, tapping the first row at each step.
        row(open(PickIntentionActivity.class).findViewById(R.id.recycler_menu_items), 0).performClick();
        row(open(PickImageActivity.class).findViewById(R.id.recycler_menu_items), 0).findViewById(R.id.iv_image).performClick();
        Activity preview = open(SendMessagePreviewActivity.class);
        // Send is pressed only once the user name is shown and the rendered card file exists with
        // content in the app's external files dir, so the press never comes before the preview has
        // rendered.
        waitUntil(() -> "Farid".contentEquals(((TextView) preview.findViewById(R.id.tv_user_name)).getText())
                && new File(preview.getExternalFilesDir(null), "" + PostCardRenderer.getShareFileName()).length() > 0);
        preview.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> messageCount("100006") == sent + 1);
    }

    @Test
    public void femaleProfilesShowTheirDescription() {
        // Each entry holds a user id, a device id and the description expected on that profile.
        for (String[] user : new String[][]{{"100001", "dev-alice", "Hi, I'm new here and I love sending stickers!"}, {"100003", "dev-chloe", "I love you more every day."}}) {
            Activity profile = start(ProfileActivity.class, new Intent().putExtra("user_id", user[0]).putExtra("device_id", user[1]));
            waitUntil(() -> user[2].contentEquals(((TextView) profile.findViewById(R.id.tv_description)).getText()));
        }
    }

    @Test
    public void aProfileWithoutGenderShowsItsDescription() throws Exception {
        JsonObject properties = null;
        // Finds the user record with the given id in the server's private users list through
        // reflection and takes its properties object.
        for (JsonObject user : ReflectionHelpers.<List<JsonObject>>getField(ContentServer.ensureStarted(), "users")) {
            if (user.get("facebookId").getAsString().equals("100004")) properties = user.getAsJsonObject("properties");
        }
        // Gender is removed only for this test and added back in finally, so the shared server
        // data is the same for later tests even if the wait fails.
        JsonElement gender = properties.remove("Gender");
        try {
            Activity profile = start(ProfileActivity.class, new Intent().putExtra("user_id", "100004").putExtra("device_id", "dev-david"));
            waitUntil(() -> "Thank you so much for everything.".contentEquals(((TextView) profile.findViewById(R.id.tv_description)).getText()));
        } finally {
            properties.add("Gender", gender);
        }
    }

    @Test
    public void previewSendsOnlyToAKnownUserAndWithoutAText() {
        String picture = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "pictures/icons/icon-red.png";
        // An unknown user id raises a toast, and tapping send there must not crash; the known user
        // then gets exactly one message.
        Activity unknown = start(SendMessagePreviewActivity.class, new Intent()
                .putExtra(SendMessagePreviewActivity.IMAGE_URL, picture).putExtra(SendMessagePreviewActivity.USER_ID, "100099"));
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        unknown.findViewById(R.id.btn_send).performClick();

        int sent = messageCount("100006");
        Activity preview = start(SendMessagePreviewActivity.class, new Intent()
                .putExtra(SendMessagePreviewActivity.IMAGE_URL, picture).putExtra(SendMessagePreviewActivity.USER_ID, "100006"));
        waitUntil(() -> "Farid".contentEquals(((TextView) preview.findViewById(R.id.tv_user_name)).getText()));
        preview.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> messageCount("100006") == sent + 1);
    }

    @Test
    public void searchFindsUsersWithProfileAndIncomingMessages() {
        UserSearchActivity activity = start(UserSearchActivity.class, null);
        View decor = activity.getWindow().getDecorView();
        waitUntil(() -> decor.findViewById(R.id.search) != null);
        decor.findViewById(R.id.search).performClick();
        // The search view exists only after the menu item is clicked, and is then found by walking
        // the whole decor view.
        SearchView search = find(decor);
        // An empty query is submitted first, then "zzz", which yields a "No results" toast and
        // leaves the list without an adapter.
        search.setQuery("", true);
        search.setQuery("zzz", true);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No results", ShadowToast.getTextOfLatestToast());
        RecyclerView users = activity.findViewById(R.id.recycler_items);
        assertNull(users.getAdapter());

        // "bo" matches one user. The dialog's positive button opens that user's profile by device
        // id, and its negative button opens notifications by user id.
        search.setQuery("bo", true);
        View bob = row(users, 0);
        assertEquals("Bob : StickersBliss", ((TextView) bob.findViewById(R.id.tv_name)).getText().toString());
        bob.performClick();
        press(android.R.id.button1);
        assertEquals("dev-bob", next(ProfileActivity.class).getStringExtra("device_id"));
        bob.performClick();
        press(android.R.id.button2);
        assertEquals("100002", next(NotificationActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void messengerPickShowsIntentionTabsElseMainScreen() {
        // A pick intent shows four intention tabs; started without one, the activity finishes and
        // hands over to the main stickers screen.
        Activity pick = start(FacebookMessengerReplyActivity.class, new Intent(Intent.ACTION_PICK));
        TabLayout tabs = pick.findViewById(R.id.tabs);
        waitUntil(() -> tabs.getTabCount() > 0);
        assertEquals(4, tabs.getTabCount());
        assertEquals("I think of you", tabs.getTabAt(0).getText().toString());

        Activity other = start(FacebookMessengerReplyActivity.class, null);
        assertTrue(other.isFinishing());
        assertEquals(StickersMainActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Fetches the user's messages synchronously and returns how many there are; IO failures become
     * unchecked so callers inside lambdas need no try block.
     */
    private static int messageCount(String facebookId) {
        try {
            return ApiClient.getInstance().getMessagingService().getMessages(facebookId, null).execute().body().size();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Depth-first search of the view tree that returns the first SearchView found, or null if
     * there is none; for a view that is not a group, the loop ends at once because the instanceof
     * check fails.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
