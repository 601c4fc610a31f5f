/*
 * Contract for turning a cloud drive notification and its notification data into a Bitmap. The
 * implementation receives a UriMatcher and a metric recorder it may use, and an instance is passed
 * into the notification config constructors.
 */
package com.amazon.gallery.notification;

import android.content.UriMatcher;
import android.graphics.Bitmap;

import com.amazon.mixtape.notification.NotificationData;
import com.amazon.mixtape.notification.NotificationMetricRecorder;
import com.amazon.mixtape.notification.model.CloudDriveNotification;

public interface NotificationImageFetcher {
    Bitmap getNotificationImages(NotificationData notificationData, CloudDriveNotification cloudDriveNotification, UriMatcher uriMatcher, NotificationMetricRecorder notificationMetricRecorder);
}
