package com.amazon.mixtape.configuration;

import com.amazon.mixtape.notification.model.CloudDriveNotification;

/**
 * Decides what a push notification does: whether it is shown, and what else happens on it.
 */
public interface NotificationHandler {
    boolean shouldDisplayNotification(CloudDriveNotification cloudDriveNotification);

    void handleNotification(CloudDriveNotification cloudDriveNotification);
}
