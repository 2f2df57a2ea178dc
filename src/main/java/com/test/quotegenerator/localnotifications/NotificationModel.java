/*
 * A bot notification to schedule, built either by deserializing the remote config or from a
 * NotificationsDatabase cursor row. The two sources fill different delay fields: the config sets
 * the nested NotificationDelay, the cursor sets notificationDelayLong. A reader must therefore use
 * the field its source fills. Titles and texts become three-language BotSequence.Label values in
 * both cases.
 */
package com.test.quotegenerator.localnotifications;

import android.database.Cursor;

import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.localnotifications.NotificationsDatabase.TABLE_NOTIFICATIONS;

/**
 * A queued bot notification: from the remote config (JSON: {"fragmentId", "notificationDelay":
 * {"notificationDelay": <ms>}, "notificationTitle": Label, "notificationText": Label,
 * "notificationIcon": <url>}) or from a row of NotificationsDatabase.
 */
public class NotificationModel {
    /**
     * Row id, set only by the cursor constructor; it stays 0 for models read from the config.
     */
    private long id;
    private String fragmentId;
    private NotificationDelay notificationDelay;
    private Long notificationDelayLong;
    private BotSequence.Label notificationTitle;
    private BotSequence.Label notificationText;
    private String notificationIcon;

    /**
     * The cursor must already point at a row. getColumnIndexOrThrow throws
     * IllegalArgumentException when the query lacks a column.
     */
    public NotificationModel(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(TABLE_NOTIFICATIONS.ID));
        fragmentId = string(cursor, TABLE_NOTIFICATIONS.FRAGMENT_ID);
        int delay = cursor.getColumnIndexOrThrow(TABLE_NOTIFICATIONS.NOTIFICATION_DELAY);
        // The isNull check keeps a SQL NULL delay as null, because getLong alone would turn it
        // into 0.
        notificationDelayLong = cursor.isNull(delay) ? null : cursor.getLong(delay);
        notificationTitle = new BotSequence.Label(string(cursor, TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_EN),
                string(cursor, TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_FR), string(cursor, TABLE_NOTIFICATIONS.NOTIFICATION_TITLE_ES));
        notificationText = new BotSequence.Label(string(cursor, TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_EN),
                string(cursor, TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_FR), string(cursor, TABLE_NOTIFICATIONS.NOTIFICATION_MESSAGE_ES));
        notificationIcon = string(cursor, TABLE_NOTIFICATIONS.NOTIFICATION_ICON);
    }

    /**
     * Reads a text column by name, throwing if the column is missing.
     */
    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public long getId() {
        return id;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    /**
     * Null for models built from a cursor, since that constructor never sets it.
     */
    public NotificationDelay getNotificationDelay() {
        return notificationDelay;
    }

    /**
     * The delay read from the database row, in ms.
     */
    public Long getNotificationDelayLong() {
        return notificationDelayLong;
    }

    public BotSequence.Label getNotificationTitle() {
        return notificationTitle;
    }

    public BotSequence.Label getNotificationText() {
        return notificationText;
    }

    public String getNotificationIcon() {
        return notificationIcon;
    }

    /**
     * Mirrors the nested delay object in the config JSON.
     */
    public static class NotificationDelay {
        private long notificationDelay;

        /**
         * In ms from now.
         */
        public long getNotificationDelay() {
            return notificationDelay;
        }
    }
}
