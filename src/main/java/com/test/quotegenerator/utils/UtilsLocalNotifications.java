package com.test.quotegenerator.utils;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.localnotifications.receivers.ScheduledNotificationReceiver;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class UtilsLocalNotifications {

  public static final String NOTIFICATION_CHANNEL_ID = "stickers_notification_channel";

  /**
   * Shows a reminder notification
   *
   * @param context   context
   * @param textId    text id
   * @param imageName image name
   */
  public static void showReminder(Context context, String textId, String imageName) {
    Quote quote = new Quote();
    quote.setTextId(textId);

    Intent notificationIntent = new Intent(context, StickersMainActivity.class);
    notificationIntent.putExtra("quote", quote);
    // The image URL is the shared prefix joined directly to imageName, with no separator added.
    notificationIntent.putExtra("image_url", Utils.getImagePrefix() + imageName);

    showNotification(context, notificationIntent, context.getString(R.string.reminder_notification));
  }

  /**
   * Shows recipient reminder notification.
   *
   * @param context           context
   * @param recipientId       recipient id
   * @param recipientName     recipient name
   * @param recipientRelation recipient relation
   */
  public static void showRecipientReminder(
      Context context,
      String recipientId,
      String recipientName,
      String recipientRelation
  ) {
    Intent notificationIntent = new Intent(context, StickersMainActivity.class);
    notificationIntent.putExtra("recipient_name", recipientName);
    notificationIntent.putExtra("recipient_id", recipientId);
    notificationIntent.putExtra("recipient_relation", recipientRelation);

    showNotification(
        context,
        notificationIntent,
        context.getString(R.string.time_to_message) + " " + recipientName
    );
  }

  /**
   * Shows a notification.
   *
   * @param context            context
   * @param notificationIntent action
   * @param contentTitle       notification title
   */
  private static void showNotification(Context context, Intent notificationIntent, String contentTitle) {
    TaskStackBuilder stackBuilder =
        TaskStackBuilder.create(context);
    stackBuilder.addNextIntent(notificationIntent);
    // Request code 0 and FLAG_UPDATE_CURRENT make every notification share one PendingIntent.
    // Extras are not part of intent matching, so the newest extras overwrite those of any
    // notification still displayed.
    PendingIntent pending =
        stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        );
    // The channel must exist before posting on API 26+. Repeating the call is harmless, because
    // the system keeps an existing channel's settings.
    createNotificationChannel(context);
    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_notification_mini)
            .setContentText(context.getString(R.string.app_name))
            .setContentTitle(contentTitle)
            .setAutoCancel(true)
            .setContentIntent(pending);

    NotificationManager mNotifyMgr =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The fixed id 101 means each new notification replaces the one already shown, so at most one
    // is visible.
    mNotifyMgr.notify(101, mBuilder.build());
  }

  /**
   * @param context     context
   * @param textContent text
   */
  public static void showNotification(Context context, String textContent) {
    // textId is passed on as null, so the "textId" extra is present but null.
    showNotification(context, textContent, null);
  }

  /**
   * Shows user specified notification
   *
   * @param context     context
   * @param textContent notification
   * @param textId      text id
   */
  public static void showNotification(Context context, String textContent, String textId) {
    Intent notificationIntent = new Intent(context, StickersMainActivity.class);
    notificationIntent.putExtra("launchNotification", true);
    notificationIntent.putExtra("textId", textId);
    notificationIntent.putExtra("textContent", textContent);
    showNotification(context, notificationIntent, textContent);
  }

  /**
   * Set alarm by time
   *
   * @param context context
   * @param time    time
   */
  public static void setupAlarmByTime(Context context, long time) {
    // Date.toString formats the time in the device's default time zone.
    AnalyticsHelper.sendEvent("ScheduleNotification", new Date(time).toString());
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
    intent.setClass(context, ScheduledNotificationReceiver.class);
    // Request code 100 is the periodic notification's own. setupReminder and
    // setupRecipientReminder use 101 and 102, so their alarms stand beside it.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(
        context,
        100,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    );
    // Removes the periodic alarm pending on the matching PendingIntent before the new time is set.
    alarmManager.cancel(pendingIntent);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(time));
    Logger.i("Next scheduled notification time: " + calendar.getTime().toString());
    // The time is stored before the alarm is registered, so it is kept even if scheduling throws.
    PrefManager.instance().setLastNotificationTime(time);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      // RTC_WAKEUP takes `time` as wall-clock epoch millis. On API 23+ this variant can
      // still fire while the device is idle.
      alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    } else {
      alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }
  }

  /**
   * Sets up a reminder.
   *
   * @param context   context
   * @param timeInMs  time
   * @param textId    text id
   * @param imageName image name
   */
  public static void setupReminder(Context context, long timeInMs, String textId, String imageName) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
    intent.setClass(context, ScheduledNotificationReceiver.class);
    intent.putExtra("textId", textId);
    intent.putExtra("imageName", imageName);
    PendingIntent pendingIntent = PendingIntent.getBroadcast(
        context,
        101,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    );
    alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMs, pendingIntent);
  }

  /**
   * Sets up a recipient reminder.
   *
   * @param context           context
   * @param timeInMs          time
   * @param recipientId       recipient id
   * @param recipientName     recipient name
   * @param recipientRelation recipient relation
   */
  public static void setupRecipientReminder(Context context,
                                            long timeInMs,
                                            String recipientId,
                                            String recipientName,
                                            String recipientRelation) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
    intent.setClass(context, ScheduledNotificationReceiver.class);
    intent.putExtra("recipientId", recipientId);
    intent.putExtra("recipientName", recipientName);
    intent.putExtra("recipientRelation", recipientRelation);
    PendingIntent pendingIntent = PendingIntent.getBroadcast(
        context,
        102,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    );
    alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMs, pendingIntent);
  }

  /**
   * Sets up a message reminder.
   *
   * @param context   context
   * @param textId    text id
   * @param imageName image name
   */
  public static void setMessageReminder(Context context, String textId, String imageName) {

    Calendar cal = Calendar.getInstance();
    // The pickers start 5 minutes from now.
    cal.add(Calendar.MINUTE, 5);

    DatePickerDialog datePickerDialog = new DatePickerDialog(
        context,
        (view, year, monthOfYear, dayOfMonth) -> {
          TimePickerDialog timePickerDialog = new TimePickerDialog(context, (view1, hourOfDay, minute) -> {
            // Seconds and millis are not cleared and carry over from the moment the time is
            // picked.
            Calendar remindCalendar = Calendar.getInstance();
            remindCalendar.set(Calendar.YEAR, year);
            remindCalendar.set(Calendar.MONTH, monthOfYear);
            remindCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            remindCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            remindCalendar.set(Calendar.MINUTE, minute);
            setupReminder(context, remindCalendar.getTimeInMillis(), textId, imageName);
            Toast.makeText(context, R.string.reminder_set, Toast.LENGTH_LONG).show();
            AnalyticsHelper.sendEvent("SendLater",
                "" + ((remindCalendar.getTimeInMillis() - new Date().getTime()) / (60 * 60 * 1000D)));
          }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
          timePickerDialog.show();
        },
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH)
    );
    datePickerDialog.show();
  }

  /**
   * Returns the next notification time: 1, 2 or 7 days ahead depending on the
   * notification frequency setting, at a random time between 8:00 and 19:59.
   *
   * @return date time as millis
   */
  public static long getNextNotificationTime() {
    Calendar calendar = Calendar.getInstance();
    // Any frequency other than 0, 1 or 2 adds no days, so the result stays on today's date and may
    // already be in the past.
    switch (PrefManager.instance().getNotificationFrequency()) {
      case 0:
        calendar.add(Calendar.DATE, 1);
        break;
      case 1:
        calendar.add(Calendar.DATE, 2);
        break;
      case 2:
        calendar.add(Calendar.DATE, 7);
        break;
    }
    // nextInt(12) + 8 gives hours 8 to 19, and the minute is 0 to 59, so the range is 8:00 to
    // 19:59. Seconds and millis keep their current values.
    calendar.set(Calendar.HOUR_OF_DAY, new Random().nextInt(12) + 8);
    calendar.set(Calendar.MINUTE, new Random().nextInt(60));
    return calendar.getTimeInMillis();
  }

  /**
   * Creates a notification channel
   *
   * @param context context
   */
  public static void createNotificationChannel(Context context) {

    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


      NotificationChannel channel = new NotificationChannel(
          NOTIFICATION_CHANNEL_ID,
          "StickersChannel",
          NotificationManager.IMPORTANCE_LOW);

      channel.enableLights(true);
      channel.enableVibration(true);
      // Durations in milliseconds alternate between off and on, starting with a 100 ms delay.
      channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
    }
  }

}
