/*
 * Runs each push message as queued background work. The message text travels in an intent extra
 * and is turned into a notification. The notification goes to the app's handler first, and is then
 * shown through the builder and display data that the app's notification configuration supplies.
 * The configuration is read from the static holder on every job, so nothing is handled or shown
 * until the app has set it.
 */
package com.amazon.mixtape.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.configuration.NotificationConfig;
import com.amazon.mixtape.configuration.NotificationHandler;
import com.amazon.mixtape.notification.model.CloudDriveNotification;
import com.amazon.mixtape.notification.model.CloudDriveNotificationDeserializer;

/**
 * Handles one push message: reads the notification from it, lets the app's handler act on it, and shows
 * it when the handler says so, styled by the app's notification configuration.
 */
public class NotificationHandlerService extends JobIntentService {
    private static final String TAG = NotificationHandlerService.class.getSimpleName();
    /**
     * Every enqueue of this service passes this same id, since JobIntentService expects one fixed
     * job id per service class.
     */
    private static final int JOB_ID = 1003;
    private static final String EXTRA_MESSAGE = "com.amazon.mixtape.notification.extra.MESSAGE";

    public static Intent newIntent(Context context, String message) {
        return new Intent(context, NotificationHandlerService.class).putExtra(EXTRA_MESSAGE, message);
    }

    /**
     * Use with an intent from newIntent, so the work carries the message under EXTRA_MESSAGE;
     * onHandleWork drops an intent without that extra.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, NotificationHandlerService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        final NotificationConfig config = MixtapeConfig.getNotificationConfig();
        final String message = intent.getStringExtra(EXTRA_MESSAGE);
        // A job that runs before the app has set its configuration, or that has no message, ends
        // silently, and the message is lost.
        if (config == null || message == null) {
            return;
        }
        final CloudDriveNotification notification;
        try {
            notification = new CloudDriveNotificationDeserializer().deserialize(message);
        } catch (CloudDriveException e) {
            Log.e(TAG, "Dropping a push message that is no notification", e);
            return;
        }
        // The deserializer may return null instead of throwing; that message is dropped the same
        // way.
        if (notification == null) {
            return;
        }
        // The handler acts on every parsed notification, even one it then hides. With no handler,
        // the notification is always shown.
        final NotificationHandler handler = config.getNotificationHandler();
        if (handler != null) {
            handler.handleNotification(notification);
            if (!handler.shouldDisplayNotification(notification)) {
                return;
            }
        }
        display(config, notification);
    }

    private void display(NotificationConfig config, CloudDriveNotification notification) {
        final Context context = config.getApplicationContext();
        final NotificationData data = config.getNotificationData(context, notification);
        // The builder comes from the configuration, and the title, body, small icon and auto
        // cancel set here override what it had. Style, large icon, action and content intent are
        // added only where the display data holds them.
        final NotificationCompat.Builder builder = config.getNotificationCompatBuilder(notification)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setSmallIcon(data.getNotificationIcon())
                .setAutoCancel(true);
        if (data.getStyle() != null) {
            builder.setStyle(data.getStyle());
        }
        if (data.getImage() != null) {
            builder.setLargeIcon(data.getImage());
        }
        if (data.getAction() != null) {
            builder.addAction(data.getAction());
        }
        final NotificationIntents intents = data.getNotificationIntents();
        if (intents != null && intents.getContentIntent() != null) {
            builder.setContentIntent(intents.getContentIntent());
        }
        // Because the tag is the notification id and the numeric id is fixed at 0, a second
        // notification with the same id replaces the first one on screen.
        final String id = notification.getId();
        // Tagged with the notification's id, under which an inline reply dismisses it.
        NotificationManagerCompat.from(context).notify(id, 0, builder.build());
        if (data.isRichPushNotification()) {
            NotificationMetricHelper.recordRichPushNotificationDisplayMetric(id, notification.getNotificationTopic());
        } else {
            NotificationMetricHelper.recordNotificationDisplayMetric(id, notification.getNotificationTopic());
        }
    }
}
