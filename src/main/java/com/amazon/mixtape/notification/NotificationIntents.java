/*
 * Holds the pending intents of one notification; the handler service sets the content intent on
 * the notification only when it is not null.
 */
package com.amazon.mixtape.notification;

import android.app.PendingIntent;

/**
 * What tapping a notification, and its action button, start.
 */
public class NotificationIntents {
    /**
     * When null, the builder keeps whatever content intent the configuration gave it.
     */
    private PendingIntent contentIntent;
    private PendingIntent actionPendingIntent;

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public PendingIntent getActionPendingIntent() {
        return actionPendingIntent;
    }

    public void setActionPendingIntent(PendingIntent actionPendingIntent) {
        this.actionPendingIntent = actionPendingIntent;
    }
}
