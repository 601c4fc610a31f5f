/*
 * A plain holder for how one push notification is shown. The app's notification configuration
 * fills it for each notification, and the handler service reads it while it builds the Android
 * notification. Every field starts unset, meaning null, zero or false, until its setter is called.
 */
package com.amazon.mixtape.notification;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * How one push notification is shown: its style, image, icon, action and intents.
 */
public class NotificationData {
    private Context context;
    /**
     * When null, the service leaves the builder's own style as it is.
     */
    private NotificationCompat.Style style;
    /**
     * Set as the large icon when not null.
     */
    private Bitmap image;
    /**
     * A drawable resource id that the service passes as the small icon; if it is never set it
     * stays 0.
     */
    private int notificationIcon;
    private NotificationCompat.Action action;
    /**
     * Chooses which display metric the service records: the rich push one when true, the plain one
     * otherwise.
     */
    private boolean richPushNotification;
    private NotificationIntents notificationIntents;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public NotificationCompat.Style getStyle() {
        return style;
    }

    public void setStyle(NotificationCompat.Style style) {
        this.style = style;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public NotificationCompat.Action getAction() {
        return action;
    }

    public void setAction(NotificationCompat.Action action) {
        this.action = action;
    }

    public boolean isRichPushNotification() {
        return richPushNotification;
    }

    public void setRichPushNotification(boolean richPushNotification) {
        this.richPushNotification = richPushNotification;
    }

    public NotificationIntents getNotificationIntents() {
        return notificationIntents;
    }

    public void setNotificationIntents(NotificationIntents notificationIntents) {
        this.notificationIntents = notificationIntents;
    }
}
