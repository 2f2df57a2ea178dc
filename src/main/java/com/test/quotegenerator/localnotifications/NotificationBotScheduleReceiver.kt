/*
 * Delivers queued bot notifications from an alarm: each broadcast takes one row from
 * NotificationsDatabase, posts it as a system notification, and re-arms the alarm for the row now
 * at the head. Glide loads the icon asynchronously, so the notification is posted from its
 * callback, with the bitmap, or without a large icon if loading fails. scheduleLocalNotification
 * starts the chain and is called again after each delivery; it replaces any pending alarm, so at
 * most one is outstanding.
 */
package com.test.quotegenerator.localnotifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.test.quotegenerator.R
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity
import com.test.quotegenerator.utils.Logger
import com.test.quotegenerator.utils.Utils

import java.util.Calendar
import java.util.Date

class NotificationBotScheduleReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        AnalyticsHelper.sendEvent("NotificationReceived", Date().toString())
        AnalyticsHelper.sendEvent(
            "NotificationReceivedFromHuggy",
            Date().toString()
        )
        val notificationsDb = NotificationsDatabase(context)
        val notification = notificationsDb.getNextNotification()
        notification?.let {
            // The row is deleted before the icon load starts, so the entry is not delivered twice
            // and the query below sees the following row.
            notificationsDb.removeNotification(it)
            // Both callbacks return false, so Glide still hands the result to its target; a failed
            // load still posts the notification, just without an icon.
            Glide.with(context).asBitmap().load(it.notificationIcon).listener(
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        showNotification(context, it, null)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        showNotification(context, it, resource)
                        return false
                    }
                }
            ).submit()
            // The next delay comes from the next row, not the delivered one: with rows A then B,
            // delivering A arms the alarm B's delay in milliseconds from now; an empty table ends
            // the chain.
            val nextNotif = notificationsDb.getNextNotification()
            if (nextNotif != null) {
                AnalyticsHelper.sendEvent(
                    "NotificationGeneratedForHuggy",
                    nextNotif.fragmentId
                )
                // Throws if the next row has no stored delay.
                scheduleLocalNotification(context, nextNotif.notificationDelayLong!!)
            }
        }
        notificationsDb.close()
    }

    private fun showNotification(
        context: Context,
        notificationModel: NotificationModel,
        icon: Bitmap?
    ) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with this notification's fragmentId.
        val stackBuilder = TaskStackBuilder.create(context)
        val intent = Intent(context, StickersMainActivity::class.java)
        intent.putExtra("launchBotNotification", true)
        intent.putExtra("fragmentId", notificationModel.fragmentId)
        stackBuilder.addNextIntent(intent)
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0, PendingIntent.FLAG_UPDATE_CURRENT
        )
        createNotificationChannel(context)
        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setLargeIcon(icon)
            .setSmallIcon(R.drawable.ic_notification_mini)
            .setContentText(Utils.getLocalizedLabel(notificationModel.notificationText))
            .setContentTitle(Utils.getLocalizedLabel(notificationModel.notificationTitle))
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // The fixed ID 101 makes each bot notification replace the previous one if it is still
        // shown.
        notificationManager.notify(101, builder.build())
    }

    /**
     * Channels exist only from Android O; registering an existing channel ID again creates no
     * duplicate, so this runs before every notification.
     */
    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "BotNotifications",
                importance
            )
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            // Alternating off and on durations in milliseconds, starting with the wait before the
            // first vibration.
            notificationChannel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    companion object {

        const val NOTIFICATION_CHANNEL_ID = "BotNotificationChannel"

        fun scheduleLocalNotification(
            context: Context,
            delay: Long
        ) {
            // With a delay of 3600000 the alarm fires one hour after the current wall-clock time.
            val time = System.currentTimeMillis() + delay
            val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Request code 100 together with this action and component identify the alarm, so
            // cancel drops any earlier one before the new one is set.
            val didEtoileIntent = Intent("android.media.action.DISPLAY_NOTIFICATION")
            didEtoileIntent.setClass(context, NotificationBotScheduleReceiver::class.java)
            val alarmIntent = PendingIntent.getBroadcast(
                context, 100,
                didEtoileIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmMgr.cancel(alarmIntent)
            val cal = Calendar.getInstance()
            cal.time = Date(time)
            Logger.i("Next local notification time: " + cal.time.toString())
            // From Android M, setAndAllowWhileIdle lets the alarm fire during Doze idle; older
            // versions use plain set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            } else {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            }
        }
    }
}
