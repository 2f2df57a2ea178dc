package com.test.quotegenerator.ui.activities.mbti;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyersBriggsActivityTest extends AppTest {

    @Test
    public void chosenTypeLeadsToItsUsersImagesAndMessages() {
        MyersBriggsActivity activity = Robolectric.buildActivity(MyersBriggsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_welcome).getVisibility());
        activity.findViewById(R.id.btn_yes).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_choose).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.container_mbti)).getChildAt(7).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_preview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_opposite).getVisibility());
        assertEquals("People like you (INFP)", text(activity, R.id.tv_mbti_people));
        assertEquals("Your opposites (ESTJ)", text(activity, R.id.tv_mbti_people_opposite));

        activity.findViewById(R.id.tv_mbti_people).performClick();
        Activity users = open(UsersActivity.class, "INFP");
        assertEquals(1, list(users).getAdapter().getItemCount());
        assertEquals("INFP", ((Toolbar) users.findViewById(R.id.toolbar)).getTitle().toString());
        activity.findViewById(R.id.tv_mbti_stickers_opposite).performClick();
        assertEquals(3, list(open(ImagesActivity.class, "ESTJ")).getAdapter().getItemCount());
        activity.findViewById(R.id.tv_mbti_messages).performClick();
        assertEquals(1, list(open(MessagesActivity.class, "INFP")).getAdapter().getItemCount());
    }

    @Test
    public void panelsBackAndStoredType() {
        ActivityController<MyersBriggsActivity> controller = Robolectric.buildActivity(MyersBriggsActivity.class).setup();
        MyersBriggsActivity activity = controller.get();
        activity.findViewById(R.id.btn_no).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_hint).getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_welcome).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.panel_hint).getVisibility());
        activity.findViewById(R.id.btn_yes).performClick();
        ((ViewGroup) activity.findViewById(R.id.container_mbti)).getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.container_opposite).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.container_mbti)).getChildAt(4).performClick();
        controller.pause().stop();
        assertEquals(4, PrefManager.instance().getMbtiGroup());

        Intent preview = new Intent(RuntimeEnvironment.getApplication(), MyersBriggsActivity.class).putExtra(MyersBriggsActivity.IS_PREVIEW_MODE, true);
        Activity again = Robolectric.buildActivity(MyersBriggsActivity.class, preview).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.panel_preview).getVisibility());
        assertEquals("People like you (ENTJ)", text(again, R.id.tv_mbti_people));
        ((ViewGroup) again.findViewById(R.id.container_mbti)).getChildAt(1).performClick();
        assertTrue(again.isFinishing());

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyersBriggsActivity.class).putExtra(MyersBriggsActivity.IS_PICK_MODE, true);
        Activity picking = Robolectric.buildActivity(MyersBriggsActivity.class, pick).setup().get();
        picking.findViewById(R.id.btn_no).performClick();
        assertTrue(picking.isFinishing());
        Intent questions = shadowOf(picking).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), questions.getComponent().getClassName());
        assertTrue(questions.getBooleanExtra(QuestionsActivity.SHOW_SKIP_BUTTON, false));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity open(Class<? extends Activity> type, String mbti) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(mbti, intent.getStringExtra(MyersBriggsActivity.MBTI_PARAMETER));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }
}
