/*
 * Exercises the app's local notifications through Robolectric's shadow alarm and notification
 * managers. It covers the daily reminder receiver and how it schedules its next alarm for each
 * frequency, recipient and "share later" reminders set up through activities, the bot notification
 * queue kept in NotificationsDatabase, and the messages screen. Helpers find a receiver's alarm
 * nearest a given time and fire it by cancelling it and calling onReceive with its saved intent.
 * They also read the notification posted under id 101 and tap it by starting the main activity
 * with the notification's intent. Tests then check the title, the tab or activity the tap leads
 * to, and which alarms are left scheduled.
 */
package com.test.quotegenerator.localnotifications;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.messaging.SendMessage;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.localnotifications.receivers.ScheduledNotificationReceiver;
import com.test.quotegenerator.ui.activities.NotificationActivity;
import com.test.quotegenerator.ui.activities.SetupReminderActivity;
import com.test.quotegenerator.ui.activities.TranslationActivity;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;
import com.test.quotegenerator.ui.dialog.SendChooserDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * One receiver instance is used both to schedule and to fire; alarms are matched to it by
     * class name.
     */
    private final ScheduledNotificationReceiver daily = new ScheduledNotificationReceiver();

    @Before
    public void appStarted() {
        configLoaded();
    }

    /** The receiver's alarm due nearest to the time. */
    private ScheduledAlarm alarm(BroadcastReceiver receiver, long at) {
        // Considers only alarms whose saved intent targets the receiver's class, keeping the one
        // with the smallest distance to at. The result is null if none is found, as alarm(bot, 0)
        // expects once the queue is empty.
        ScheduledAlarm found = null;
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getClass().getName())
                    && (found == null || Math.abs(alarm.getTriggerAtMs() - at) < Math.abs(found.getTriggerAtMs() - at))) {
                found = alarm;
            }
        }
        return found;
    }

    private void fire(BroadcastReceiver receiver, long inMillis) {
        ScheduledAlarm alarm = alarm(receiver, System.currentTimeMillis() + inMillis);
        // The alarm must be due within ten minutes (600000 ms) of now + inMillis. It is cancelled
        // before onReceive, so a later lookup finds only the alarms the receiver schedules next.
        assertEquals(System.currentTimeMillis() + inMillis, alarm.getTriggerAtMs(), 600000);
        app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        receiver.onReceive(app, shadowOf(alarm.operation).getSavedIntent());
    }

    private Notification shown() {
        // All of these tests read the notification posted with id 101.
        return shadowOf(notifications).getNotification(101);
    }

    private String title() {
        return shown() == null ? null : shown().extras.getString(Notification.EXTRA_TITLE);
    }

    private StickersMainActivity tap() {
        // A tap is simulated by starting the main activity with the intent saved in the
        // notification's content PendingIntent.
        return start(StickersMainActivity.class, shadowOf(shown().contentIntent).getSavedIntent());
    }

    private String tapTab() {
        ViewPager pager = tap().findViewById(R.id.vp_items);
        return ((StickersMainPagerAdapter) pager.getAdapter()).getTabName(pager.getCurrentItem());
    }

    /** Confirms the date and time pickers, reschedules the daily alarm, fires the reminder and taps it: the screen the main screen opens. */
    private Intent remindAndTap(String title) {
        press(android.R.id.button1);
        press(android.R.id.button1);
        daily.onReceive(app, new Intent());
        // Zero ms ahead: the rescheduled alarm must be due within ten minutes of now.
        fire(daily, 0);
        assertEquals(title, title());
        tap();
        return next();
    }

    @Test
    public void dailyNotificationAndReceiverBranches() {
        // With notifications disabled in prefs and language 1 selected, the alarm due in a day
        // (86400000 ms) posts a title taken from language 1's message list.
        PrefManager.instance().setNotificationsEnabled(false);
        app.getSharedPreferences("locale", 0).edit().putInt("SelectedLanguage", 1).commit();
        fire(daily, 86400000);
        assertTrue(PrefManager.instance().getNotifications().getMessages(1).contains(title()));
        // Language is set back to index 0 before the tap, so the tab name compares against "Ask
        // huggy".
        app.getSharedPreferences("locale", 0).edit().putInt("SelectedLanguage", 0).commit();
        assertEquals("Ask huggy", tapTab());

        notifications.cancelAll();
        // Frequency indexes 0..3 map to 1, 2, 7 and 0 days ahead. For each one, an empty-intent
        // receive must schedule the next alarm on that day, at an hour from 8 up to 19.
        int[] days = {1, 2, 7, 0};
        for (int frequency = 0; frequency < days.length; frequency++) {
            PrefManager.instance().setNotificationFrequency(frequency);
            daily.onReceive(app, new Intent());
            Calendar expected = Calendar.getInstance();
            Calendar next = Calendar.getInstance();
            expected.add(Calendar.DATE, days[frequency]);
            next.setTimeInMillis(alarm(daily, expected.getTimeInMillis()).getTriggerAtMs());
            assertEquals(expected.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
            assertTrue(next.get(Calendar.HOUR_OF_DAY) >= 8 && next.get(Calendar.HOUR_OF_DAY) < 20);
        }
        // The empty intents above only reschedule; nothing has been posted since cancelAll.
        assertNull(shown());
        // With a textId the title is the generic reminder text. With only a recipient name it is
        // time_to_message followed by the name, for example "… Tom".
        daily.onReceive(app, new Intent().putExtra("textId", "T01").putExtra("recipientName", "Tom"));
        assertEquals(app.getString(R.string.reminder_notification), title());
        daily.onReceive(app, new Intent().putExtra("recipientName", "Tom"));
        assertEquals(app.getString(R.string.time_to_message) + " Tom", title());
    }

    @Test
    public void recipientReminderOpensIntentionPicker() {
        // Clicking the first listed recipient leads to the pickers that remindAndTap confirms, and
        // the reminder names Sweetheart.
        RecyclerView recipients = start(SetupReminderActivity.class, null).findViewById(R.id.recycler_menu_items);
        waitUntil(() -> recipients.getChildCount() > 0);
        recipients.getChildAt(0).performClick();
        Intent next = remindAndTap(app.getString(R.string.time_to_message) + " Sweetheart");
        assertEquals(PickIntentionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void remindLaterOpensTheMessage() {
        SetupReminderActivity host = start(SetupReminderActivity.class, null);
        // Shows the send chooser over the reminder screen for a quote with textId T01 and picks
        // share_later, which sets up the reminder that remindAndTap fires.
        SendChooserDialog.show(host, "http://pictures/love-red.png", new Gson().fromJson("{'textId':'T01','content':'Hi'}", Quote.class), false);
        idle();
        assertTrue(click(ShadowDialog.getLatestDialog().findViewById(R.id.container), app.getString(R.string.share_later)));
        Intent next = remindAndTap(app.getString(R.string.reminder_notification));
        assertEquals(TranslationActivity.class.getName(), next.getComponent().getClassName());
        // The tap leads to the translation screen carrying the same quote as a parcelable extra,
        // and runUntil then waits for that screen's preview image to load.
        assertEquals("T01", ((Quote) next.getParcelableExtra("quote")).getTextId());
        ImageView preview = start(TranslationActivity.class, next).findViewById(R.id.iv_preview);
        runUntil(() -> preview.getDrawable() != null);
    }

    @Test
    public void botNotificationsShownInQueueOrder() {
        NotificationsDatabase queue = new NotificationsDatabase(app);
        // Two queued entries: B after 2000 ms, and C, with fragment comeback, after 3000 ms.
        queue.insertNotifications(new Gson().fromJson("[{'notificationDelay':{'notificationDelay':2000},'notificationTitle':{'en':'B'}},"
                + "{'fragmentId':'comeback','notificationDelay':{'notificationDelay':3000},'notificationTitle':{'en':'C'}}]",
                new TypeToken<List<NotificationModel>>() {
                }.getType()));
        NotificationBotScheduleReceiver bot = new NotificationBotScheduleReceiver();
        // The first bot alarm is due two hours out (7200000 ms) and posts the fixed title and text
        // checked next, before any queued entry.
        fire(bot, 7200000);
        waitUntil(() -> "Huggy misses you".equals(title()));
        assertEquals("Come and tell me about your day!", shown().extras.getString(Notification.EXTRA_TEXT));
        // Each fired alarm posts the next queued entry and schedules the one after it by its
        // delay. Once C is shown, the queue is empty and no bot alarm remains.
        fire(bot, 2000);
        waitUntil(() -> "B".equals(title()));
        fire(bot, 3000);
        waitUntil(() -> "C".equals(title()));
        assertNull(queue.getNextNotification());
        assertNull(alarm(bot, 0));
        // C carried fragmentId comeback, so tapping opens the Bot survey tab, and the extra
        // fragment is then expected to clear.
        assertEquals("Bot survey", tapTab());
        waitUntil(() -> AppConfiguration.getExtraFragment() == null);
    }

    @Test
    public void messagesScreenShowsTheMessagesSentToTheUser() throws Exception {
        // Sends one message to notify-user through the messaging service. The messages screen for
        // that user id must then list exactly one row, showing the text for T01.
        ApiClient.getInstance().getMessagingService().sendMessage(new SendMessage(new SendMessage.Recipient(null, "notify-user"),
                new SendMessage.Message("game", "T01", "love-red.png"))).execute();
        Intent intent = new Intent(app, NotificationActivity.class).putExtra("user_id", "notify-user");
        RecyclerView list = start(NotificationActivity.class, intent).findViewById(R.id.recycler_items);
        waitUntil(() -> list.getChildCount() == 1
                && "I think of you every moment.".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString()));
    }
}
