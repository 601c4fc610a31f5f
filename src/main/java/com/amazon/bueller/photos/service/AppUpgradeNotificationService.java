/*
 * Posts one notification announcing the app upgrade and records a metric for it as queued
 * background work. onCreate injects the fields and looks up the profiler session. onHandleWork
 * then builds the notification, posts it under a fixed id, and tracks the post event between the
 * session's start and stop calls.
 */
package com.amazon.bueller.photos.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.metrics.AppUpgradeNotificationMetricsHelper;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.framework.gallery.metrics.ProfilerSession;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import javax.inject.Inject;

public class AppUpgradeNotificationService extends JobIntentService {

    @Inject public AuthenticationManager authenticationManager;
    @Inject public AppUpgradeNotificationMetricsHelper metricsHelper;

    public ProfilerSession profilerSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, before any onHandleWork call, or metricsHelper would be null
        // when the metric is tracked.
        GalleryApplication.getTvAppComponent().inject(this);
        this.profilerSession = BeanAwareApplication.getBean(Keys.PROFILER_SESSION);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // The notification is posted before the session starts, so only the metric call falls
        // inside the session.
        showNotification();
        profilerSession.onServiceStarted();
        metricsHelper.onPostNotification();
        profilerSession.onServiceStopped();
    }

    public final void showNotification() {
        // With a fixed id, a later post replaces the earlier notification instead of adding a
        // second one.
        final int appUpgradeNotificationId = 92735;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(appUpgradeNotificationId, buildNotification(getApplicationContext()));
    }

    public final Notification buildNotification(Context context) {
        String notificationTitle = getResources().getString(R.string.adrive_gallery_upgrade_notification_title);
        String notificationText = getResources().getString(R.string.adrive_gallery_upgrade_notification_subtitle);
        
        Intent notificationIntent = new Intent(context, LauncherActivity.class);
        // The category makes this intent differ from a plain LauncherActivity intent under
        // Intent.filterEquals, so its PendingIntent is not shared with one built from an intent
        // without it.
        notificationIntent.addCategory("appUpgradeNotification");
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, notificationIntent, 0);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_tv);

        // On API 26 and later the notification shows only if a channel with this id exists.
        String channelCode = getResources().getString(R.string.adrive_gallery_notification_channel_id_general);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelCode);
        builder.setSmallIcon(R.drawable.icon_tv);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(notificationTitle);
        builder.setContentText(notificationText);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        // PRIORITY_HIGH applies only below API 26. On newer versions, the channel's importance
        // decides how the notification is shown.
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }
}
