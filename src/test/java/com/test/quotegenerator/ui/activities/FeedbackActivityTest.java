/*
 * Checks that a suggestion typed on the feedback screen and sent from the toolbar menu closes the
 * screen and is logged as a UserFeedback event labelled with the text.
 */
package com.test.quotegenerator.ui.activities;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void sendsTypedSuggestionAndCloses() {
        FeedbackActivity activity = start(FeedbackActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_suggestion)).setText("More cats please");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        assertTrue(activity.isFinishing());
        // The regex needs the text to be followed by a comma, so a longer or truncated label would
        // not match.
        assertTrue(logged("UserFeedback .*label=More cats please,.*"));
    }
}
