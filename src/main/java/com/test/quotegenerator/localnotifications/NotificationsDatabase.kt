/*
 * Stores pending bot notifications in a single SQLite table that NotificationBotScheduleReceiver
 * uses as a queue. Rows are inserted from NotificationModel objects, read one at a time by
 * getNextNotification, and deleted by ID after delivery. Each model's localized title and message
 * are split into separate English, French and Spanish columns, and a row becomes a model again
 * through the NotificationModel cursor constructor. Writes run inside synchronized blocks on the
 * helper instance.
 */
package com.test.quotegenerator.localnotifications

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class NotificationsDatabase(context: Context?) : SQLiteOpenHelper(
    context,
    DATABASE_NAME, null, DATABASE_VERSION
) {

    /**
     * Column names used both by the CREATE statement and as the ContentValues keys for inserts.
     */
    interface TABLE_NOTIFICATIONS {
        companion object {
            const val ID = "_id"
            const val FRAGMENT_ID = "FragmentId"
            const val NOTIFICATION_DELAY = "NotificationDelay"
            const val NOTIFICATION_TITLE_EN = "NotificationTitleEn"
            const val NOTIFICATION_TITLE_FR = "NotificationTitleFr"
            const val NOTIFICATION_TITLE_ES = "NotificationTitleEs"
            const val NOTIFICATION_MESSAGE_EN = "NotificationMessageEn"
            const val NOTIFICATION_MESSAGE_FR = "NotificationMessageFr"
            const val NOTIFICATION_MESSAGE_ES = "NotificationMessageEs"
            const val NOTIFICATION_ICON = "NotificationIcon"
        }
    }

    /**
     * Builds the one-table schema; because _id is INTEGER PRIMARY KEY it is the SQLite rowid
     * alias, so insert assigns it automatically and removeNotification can delete by it.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        val sbuilder = StringBuilder()
        sbuilder.append("CREATE TABLE ")
            .append(TABLE_NOTIFICATIONS_NAME)
            .append("(")
            .append(TABLE_NOTIFICATIONS.ID)
            .append(" INTEGER PRIMARY KEY,")
            .append(TABLE_NOTIFICATIONS.FRAGMENT_ID)
            .append(" TEXT,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_DELAY)
            .append(" INTEGER,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_EN)
            .append(" TEXT,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_FR)
            .append(" TEXT,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_ES)
            .append(" TEXT,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_EN)
            .append(" TEXT,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_FR)
            .append(" TEXT,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_ES)
            .append(" TEXT,")
            .append(TABLE_NOTIFICATIONS.NOTIFICATION_ICON)
            .append(" TEXT")
            .append(")")
        sqLiteDatabase.execSQL(sbuilder.toString())
    }

    /**
     * Any version change drops the table and recreates it empty, so queued notifications are lost;
     * raising DATABASE_VERSION triggers this.
     */
    override fun onUpgrade(
        sqLiteDatabase: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_NOTIFICATIONS_NAME")
        // Create tables again
        onCreate(sqLiteDatabase)
    }

    /**
     * Returns the first row the cursor yields, or null when the table is empty. The query has no
     * ORDER BY, so SQLite decides which row comes first. The cursor is closed before returning.
     */
    fun getNextNotification(): NotificationModel? {
        var notification: NotificationModel? = null
        val selectQuery = "SELECT * FROM $TABLE_NOTIFICATIONS_NAME"
        val db = readableDatabase
        val cursor = db.rawQuery(selectQuery, null)
        if (cursor.moveToFirst()) {
            notification = NotificationModel(cursor)
        }
        cursor.close()
        return notification
    }

    /**
     * Inserts one row per item through separate calls, with no surrounding transaction.
     */
    fun insertNotifications(items: List<NotificationModel>) {
        for (notificationModel in items) {
            addNotification(notificationModel)
        }
    }

    /**
     * If the delay, title or text object is missing, the ?. chain yields null, and that column is
     * stored as SQL NULL.
     */
    fun addNotification(notificationModel: NotificationModel) {
        val values = ContentValues()
        values.put(TABLE_NOTIFICATIONS.FRAGMENT_ID, notificationModel.fragmentId)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_DELAY, notificationModel.notificationDelay?.notificationDelay)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_EN, notificationModel.notificationTitle?.en)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_FR, notificationModel.notificationTitle?.fr)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_ES, notificationModel.notificationTitle?.es)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_EN, notificationModel.notificationText?.en)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_FR, notificationModel.notificationText?.fr)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_ES, notificationModel.notificationText?.es)
        values.put(TABLE_NOTIFICATIONS.NOTIFICATION_ICON, notificationModel.notificationIcon)

        // Synchronizing on the helper serializes this insert with removeNotification on the same
        // instance.
        synchronized(this) {
            val db = writableDatabase
            db.insert(TABLE_NOTIFICATIONS_NAME, null, values)
        }
    }

    /**
     * Deletes only the row whose _id equals the model's id; other queued rows stay.
     */
    fun removeNotification(notificationModel: NotificationModel) {
        val deleteQuery = "DELETE FROM " + TABLE_NOTIFICATIONS_NAME +
                " WHERE "  + TABLE_NOTIFICATIONS.ID + " = " + notificationModel.id
        synchronized(this) {
            val db = writableDatabase
            db.execSQL(deleteQuery)
        }
    }

    companion object {
        // Database Version
        private const val DATABASE_VERSION = 1

        // Database Name
        private const val DATABASE_NAME = "NotificationsDatabase"

        // Notifications table name
        private const val TABLE_NOTIFICATIONS_NAME = "table_notifications"
    }
}
