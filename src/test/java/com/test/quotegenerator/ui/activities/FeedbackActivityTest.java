package com.test.quotegenerator.ui.activities;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void sendsTypedSuggestionAndCloses() {
        for (String text : new String[]{"More cats please", ""}) {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_suggestion)).setText(text);
            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
            assertTrue(activity.isFinishing());
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(ShadowLog.getLogsForTag("FirebaseAnalytics").size() - 1)
                    .msg.matches("UserFeedback .*label=" + text + ",.*"));
        }
    }
}
