/*
 * Builds the getting-started notifications and alarm PendingIntents, and reads back the extras
 * they carry. getNotification routes a tap through StartJobIntentServiceReceiver to
 * GettingStartedNotificationClickedIntentService, carrying the step id and count that
 * getStepIdFromNotificationIntent and getCountFromNotificationIntent read back. getAlarmIntent
 * does the same for GettingStartedAlarmIntentService, with an optional trigger. The string keys
 * written and read here must stay identical.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.messaging.IntentWithComponent;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;

import javax.inject.Inject;

public class GettingStartedNotificationUtil {

    public final StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceReceiverIntentProvider;

    @Inject
    public GettingStartedNotificationUtil(StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceReceiverIntentProvider) {
        this.startJobIntentServiceReceiverIntentProvider = startJobIntentServiceReceiverIntentProvider;
    }

    @NonNull
    public Notification getNotification(@NonNull Context context, @NonNull String stepId, int count, @NonNull String text) {
        // The channel id comes from a string resource, so a channel must already be registered
        // under that id for the notification to show on devices that use notification channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                context.getResources().getString(R.string.adrive_gallery_notification_channel_id_foryou));

        builder.setSmallIcon(R.drawable.ic_photos_notification);
        // Big text style lets the full text show when the notification is expanded, while
        // setContentText gives the one-line collapsed form.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        builder.setStyle(bigTextStyle);

        builder.setContentTitle(context.getResources().getString(R.string.adrive_gallery_common_app_name));
        builder.setContentText(text);
        // Auto-cancel removes the notification once it is tapped. Max priority and all defaults
        // (sound, vibration, lights) apply where no channel sets the importance.
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setDefaults(Notification.DEFAULT_ALL);


        IntentWithComponent intentWithComponent = new IntentWithComponent(context, GettingStartedNotificationClickedIntentService.class);
        intentWithComponent.getIntent().putExtra("com.amazon.photos.gettingstarted.step_id", stepId);
        intentWithComponent.getIntent().putExtra("com.amazon.photos.gettingstarted.count", count);

        Intent serviceIntent = startJobIntentServiceReceiverIntentProvider.getIntent(
                context, intentWithComponent, GettingStartedNotificationClickedIntentService.JOB_ID);

        // A request code per step keeps each step's PendingIntent separate; FLAG_UPDATE_CURRENT
        // only refreshes the extras of a later notification for the same step.
        int requestCode = stepId.hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, requestCode, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    @Nullable
    public String getStepIdFromNotificationIntent(@NonNull Intent intent) {
        return intent.getStringExtra("com.amazon.photos.gettingstarted.step_id");
    }

    public int getCountFromNotificationIntent(@NonNull Intent intent) {
        // Returns 1 when the count extra is absent, for example for an intent not built by
        // getNotification.
        return intent.getIntExtra("com.amazon.photos.gettingstarted.count", 1);
    }

    @NonNull
    public PendingIntent getAlarmIntent(
            @NonNull Context context, @Nullable StepTrigger alarmTrigger, int flags) {
        IntentWithComponent intentWithComponent =
                new IntentWithComponent(context, GettingStartedAlarmIntentService.class);

        // The trigger travels as its enum name string; with a null trigger the extra is left out.
        if (alarmTrigger != null) {
            intentWithComponent.getIntent().putExtra("com.amazon.photos.gettingstarted.alarmtrigger", alarmTrigger.name());
        }

        Intent serviceIntent = startJobIntentServiceReceiverIntentProvider.getIntent(
                context, intentWithComponent, GettingStartedAlarmIntentService.JOB_ID);

        // With a fixed request code, extras do not tell alarm PendingIntents apart, so every call
        // shares one identity and the caller's flags decide whether an existing one is reused or
        // updated.
        int requestCode = 0;
        return PendingIntent.getBroadcast(
                context, requestCode, serviceIntent, flags);
    }
}
