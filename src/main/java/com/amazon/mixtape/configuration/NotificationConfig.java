package com.amazon.mixtape.configuration;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.configuration.SourceInfoExtendedCache;
import com.amazon.mixtape.account.AccountIdProvider;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.notification.NotificationData;
import com.amazon.mixtape.notification.NotificationMetricRecorder;
import com.amazon.mixtape.notification.model.CloudDriveNotification;

/**
 * What the app gives the push notification machinery: its context and account, the cloud client and
 * source of an account, the push provider to register with, and how notifications look and act.
 */
public interface NotificationConfig {
    Context getApplicationContext();

    AccountIdProvider getAccountIdProvider();

    SourceInfoExtendedCache getSourceInfoExtendedCache(String accountId);

    AmazonCloudDriveExtended getAmazonCloudDriveExtendedClient(String accountId);

    MixtapeMetricRecorder getMetricRecorder();

    NotificationMetricRecorder getNotificationMetricRecorder();

    /**
     * The push service to register with: 0 for device messaging (ADM), 1 for Firebase.
     */
    int getNotificationPushProvider();

    NotificationHandler getNotificationHandler();

    NotificationCompat.Builder getNotificationCompatBuilder(CloudDriveNotification cloudDriveNotification);

    NotificationData getNotificationData(Context context, CloudDriveNotification cloudDriveNotification);
}
