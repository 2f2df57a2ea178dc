package com.test.quotegenerator.ui.activities.social;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.ui.activities.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UserSearchActivityTest extends AppTest {

    @Test
    public void foundUserOffersProfileAndIncomingMessages() throws Exception {
        ApiClient.getInstance().getMessagingService().sendMessage(new SendMessage(new SendMessage.Recipient("dev-bob", "100002"),
                new SendMessage.Message("game", "T05", "love/red.png"))).execute();
        UserSearchActivity activity = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        searchView(activity).setQuery("bo", true);
        RecyclerView grid = activity.findViewById(R.id.recycler_items);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        View bob = row(grid, 0);
        assertEquals("Bob : StickersBliss", ((TextView) bob.findViewById(R.id.tv_name)).getText().toString());

        bob.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        Intent profile = next(ProfileActivity.class);
        assertEquals("dev-bob", profile.getStringExtra(ProfileActivity.DEVICE_ID));

        bob.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
        NotificationActivity messages = Robolectric.buildActivity(NotificationActivity.class, next(NotificationActivity.class)).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        waitUntil(() -> "I love you more every day.".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_text)).getText()));
    }

    @Test
    public void emptyQuerySendsNothingAndNoMatchShowsToast() {
        UserSearchActivity activity = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        SearchView search = searchView(activity);
        RecyclerView grid = activity.findViewById(R.id.recycler_items);
        search.setQuery("", true);
        waitUntil(() -> true);
        assertNull(ShadowToast.getLatestToast());
        search.setQuery("zzz", true);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.search_no_results), ShadowToast.getTextOfLatestToast());
        assertNull(grid.getAdapter());
    }

    /** Expands the toolbar's search item as a tap would. */
    private static SearchView searchView(UserSearchActivity activity) {
        View decor = activity.getWindow().getDecorView();
        waitUntil(() -> decor.findViewById(R.id.search) != null);
        decor.findViewById(R.id.search).performClick();
        SearchView[] found = new SearchView[1];
        waitUntil(() -> (found[0] = find(decor)) != null);
        return found[0];
    }

    private static SearchView find(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }
}
