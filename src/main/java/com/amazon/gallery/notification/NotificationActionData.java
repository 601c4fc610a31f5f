/*
 * Mutable holder for one NotificationCompat.Action, null until set. The accessors are written out
 * by hand, so Lombok @Data generates only equals, hashCode and toString here.
 */
package com.amazon.gallery.notification;

import androidx.core.app.NotificationCompat;

import lombok.Data;

@Data
public class NotificationActionData {
    private NotificationCompat.Action notificationCompatAction;

    public NotificationActionData() {
    }

    public void setNotificationCompatAction(NotificationCompat.Action notificationCompatAction){
        this.notificationCompatAction = notificationCompatAction;
    }

    public NotificationCompat.Action getNotificationCompatAction(){
        return this.notificationCompatAction;
    }
}
