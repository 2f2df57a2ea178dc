/*
 * Receives scheduled alarm broadcasts and picks one of three paths from the intent extras: a text
 * reminder, a recipient reminder, or a general quote notification. Only the general path books the
 * next alarm, so it keeps the chain of notifications going. Message text for that path comes from
 * the stored notifications for the selected language.
 */
package com.test.quotegenerator.localnotifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.test.quotegenerator.QuoteGeneratorApplication
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper
import com.test.quotegenerator.io.localstorage.PrefManager
import com.test.quotegenerator.utils.LocaleManager
import com.test.quotegenerator.utils.Logger
import com.test.quotegenerator.utils.Utils
import com.test.quotegenerator.utils.UtilsLocalNotifications

import java.util.Date
import java.util.Random

class ScheduledNotificationReceiver : BroadcastReceiver() {

    /**
     * Extra keys shared with the code that builds these alarm intents; the presence of TEXT_ID or
     * RECIPIENT_NAME chooses the branch in onReceive.
     */
    companion object {

        const val TEXT_ID = "textId"
        const val IMAGE_NAME = "imageName"

        const val RECIPIENT_ID = "recipientId"
        const val RECIPIENT_NAME = "recipientName"
        const val RECIPIENT_RELATION = "recipientRelation"
    }

    override fun onReceive(context: Context, intent: Intent) {

        AnalyticsHelper.sendEvent("NotificationReceived", Date().toString())

        // TEXT_ID is checked first, so an intent carrying both TEXT_ID and RECIPIENT_NAME is shown
        // as a plain reminder.
        if (intent.hasExtra(TEXT_ID)) {
            Logger.i("Reminder received")
            UtilsLocalNotifications.showReminder(
                context, intent.getStringExtra(TEXT_ID), intent.getStringExtra(IMAGE_NAME)
            )
        } else if (intent.hasExtra(RECIPIENT_NAME)) {
            Logger.i("Recipient reminder received")
            UtilsLocalNotifications.showRecipientReminder(
                context,
                intent.getStringExtra(RECIPIENT_ID),
                intent.getStringExtra(RECIPIENT_NAME),
                intent.getStringExtra(RECIPIENT_RELATION)
            )
        } else {

            // General notification path, taken when neither reminder key is present.
            val prefs = PrefManager.instance()
            val messages =
                prefs.notifications?.getMessages(
                    LocaleManager.getSelectedLanguage(QuoteGeneratorApplication.getInstance())
                )

            // A null or empty message list gives null text: no notification appears, but the next
            // alarm is still set below.
            val text = if (messages != null && messages.isNotEmpty()) {
                messages[Random().nextInt(messages.size)]
            } else {
                null
            }

            if (prefs.isFirstTimeAction("ReceiveNotification")) {
                // One day later. On the first delivery, this notification is shown even
                // if isNotificationsEnabled is off.
                UtilsLocalNotifications.setupAlarmByTime(context, System.currentTimeMillis() + Utils.ONE_DAY_DELAY)
                if (text != null) {
                    UtilsLocalNotifications.showNotification(context, text)
                }
            } else {
                // Later deliveries follow the regular schedule and are shown only while
                // notifications are enabled.
                UtilsLocalNotifications.setupAlarmByTime(context, UtilsLocalNotifications.getNextNotificationTime())

                if (prefs.isNotificationsEnabled && text != null) {
                    UtilsLocalNotifications.showNotification(context, text)
                }
            }
        }
    }
}
