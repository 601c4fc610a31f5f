/*
 * Runs as a periodic JobScheduler job on Android R (API 30) and later. While auto save is on, it
 * records metrics about the storage permission and about whether the app is exempt from permission
 * auto-reset, then may post one reminder notification. A missing WRITE_EXTERNAL_STORAGE grant is
 * notified on every run. When the grant is present but the app is not exempt, the reminder is
 * throttled by a stored timestamp and a growing back-off factor in shared preferences. The base
 * class constructor calls injectThis, which supplies the dependencies, and the period comes from
 * remote configuration when the JobInfo is built.
 */
package com.amazon.gallery.thor.app.jobs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.util.SystemUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@SuppressLint("SpecifyJobSchedulerIdRange") // The JobId is checked, it is set via overriding the getJobId() method
public class PermissionAutoResetCheckJob extends PhotosJobService {

    /**
     * One day, 86,400,000 ms, used as the period when remote configuration gives zero or a
     * negative interval.
     */
    public static final long DEFAULT_JOB_SCHEDULE_INTERVAL_MILLS = TimeUnit.DAYS.toMillis(1);
    /**
     * Shared-preferences key for the earliest time, in milliseconds, at which the auto-reset
     * reminder may show again.
     */
    private static final String NEXT_PERMISSION_AUTORESET_NOTIFICATION_TIMESTAMP_MILLIS =
            "next_permission_autoreset_notification_timestamp_millis";
    /**
     * Days per back-off step; the reminder delay is this times the stored factor, so it ranges
     * from 7 to 42 days.
     */
    private static final int BACK_OFF_FACTOR_DAYS = 7;

    private static final String PERMISSION_AUTO_RESET_CHECK_BACK_OFF_FACTOR =
            "permission_auto_reset_check_back_off_factor";

    /**
     * The factor is still incremented while it equals this, so it tops out at 6.
     */
    private static final int MAX_BACK_OFF_FACTOR = 5;
    /**
     * Hides the base field of the same name: this one is tagged with this class, while base
     * methods such as photosJobFinished report through the base field.
     */
    public ComponentProfiler componentProfiler;

    /**
     * These injected fields must stay without initializers: injectThis fills them during the base
     * constructor, and an initializer would run afterwards and overwrite them.
     */
    @Inject
    public RemoteConfigurationPrefs remoteConfigurationPrefs;

    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public AutoSaveManager autoSaveManager;

    @Inject
    public SystemUtil systemUtil;

    /**
     * Both notification types share this tag and id, so posting either one replaces any earlier
     * reminder from this job.
     */
    private static final String PERMISSION_AUTO_RESET_NOTIFICATION_TAG = "permission_auto_reset_notification";
    private static final int PERMISSION_AUTO_RESET_NOTIFICATION_ID = -967569413;

    @Override
    public void injectThis(AppComponent appComponent) {
        // Must come before the next line, which wraps the profiler this injection sets.
        appComponent.inject(this);
        this.componentProfiler = new ComponentProfiler(this.profiler, PermissionAutoResetCheckJob.class);
    }

    @Override
    public boolean shouldBeScheduled() {
        return Api.isAtLeastR();
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        // fetch the 'interval' from the remote configuration, falling back to the default when it is not positive
        int intervalInDays = remoteConfigurationPrefs.getStoragePermissionCheckIntervalInDays();
        // For example, a configured 3 gives 259,200,000 ms, while 0 or -2 give one day.
        long intervalInMills = intervalInDays > 0 ? TimeUnit.DAYS.toMillis(intervalInDays) : DEFAULT_JOB_SCHEDULE_INTERVAL_MILLS;
        // ScheduledJobsManager finds and replaces a pending job by the id from getJobId.
        return new JobInfo.Builder(getJobId(), new ComponentName(context, PermissionAutoResetCheckJob.class))
                .setPeriodic(intervalInMills).build();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        componentProfiler.trackEvent(MetricEvent.AutoResetJobStarted);

        // With auto save off, nothing is recorded or shown, but the job still finishes below.
        if (autoSaveManager.isAutoSaveEnabled()) {
            recordStoragePermissionEvents();

            // isAutoRevokeWhitelisted exists only from API 30, so it is guarded here too, even
            // though shouldBeScheduled already limits scheduling to R.
            if (Api.isAtLeastR()) {
                recordAutoResetStatusEvent();

                // A missing grant takes precedence and is notified with no back-off; the
                // auto-reset reminder is considered only when the grant is present.
                if (!hasWriteStoragePermissions()) {
                    showNotification(NotificationType.MISSING_STORAGE_PERMISSION);

                } else if (!getApplicationContext().getPackageManager().isAutoRevokeWhitelisted()
                        && shouldShowPermissionsAutoResetNotification()) {
                    // Pushes the next allowed time forward before posting, so the back-off
                    // advances once per reminder shown.
                    updatePermissionAutoResetNotificationDelay();
                    showNotification(NotificationType.PERMISSION_AUTO_REVOKE_ENABLED);
                }
            }
        }

        // All the work above is synchronous, so the job is marked finished here, and false tells
        // JobScheduler nothing is still running.
        photosJobFinished(params, true, MetricEvent.AutoResetJobFailed);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        photosJobFinished(params, true,  MetricEvent.AutoResetJobFailed);
        // Returning true asks JobScheduler to retry the job after the system stops it.
        return true;
    }


    public String getAndroidVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Worked example: successive calls schedule the next reminder at now plus 7, 14, 21, 28, 35
     * and then 42 days, and every later call stays at 42.
     */
    public final void updatePermissionAutoResetNotificationDelay() {
        long now = systemUtil.getNow();
        long delayInMillis = TimeUnit.DAYS.toMillis(BACK_OFF_FACTOR_DAYS * getAndUpdateBackOffFactor());
        long scheduledTimestamp = now + delayInMillis;
        sharedPreferences.edit().putLong(NEXT_PERMISSION_AUTORESET_NOTIFICATION_TIMESTAMP_MILLIS, scheduledTimestamp).apply();
    }

    public boolean shouldShowPermissionsAutoResetNotification() {
        // A missing key reads as 0, which is never later than now, so the first eligible run shows
        // the reminder.
        long scheduledTimestamp = sharedPreferences.getLong(NEXT_PERMISSION_AUTORESET_NOTIFICATION_TIMESTAMP_MILLIS, 0);
        long now = systemUtil.getNow();
        return (scheduledTimestamp <= now);
    }

    public final boolean hasWriteStoragePermissions() {
        return PermissionsManagerImpl.hasPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the stored factor and stores factor + 1 unless it already exceeds
     * MAX_BACK_OFF_FACTOR. Starting from the default of 1, calls return 1, 2, 3, 4, 5, 6 and then
     * 6 for good.
     */
    public int getAndUpdateBackOffFactor() {
        int backOffFactor = sharedPreferences.getInt(PERMISSION_AUTO_RESET_CHECK_BACK_OFF_FACTOR, 1);
        if (backOffFactor <= MAX_BACK_OFF_FACTOR) {
            sharedPreferences.edit().putInt(PERMISSION_AUTO_RESET_CHECK_BACK_OFF_FACTOR, backOffFactor + 1).apply();
        }
        return backOffFactor;
    }

    public final void showNotification(NotificationType notificationType) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        Notification notification = getNotification(notificationType);
        notificationManager.notify(PERMISSION_AUTO_RESET_NOTIFICATION_TAG, PERMISSION_AUTO_RESET_NOTIFICATION_ID, notification);
        recordNotificationEvent(notificationType);
    }

    public Notification getNotification(NotificationType notificationType) {
        // Both types use the same title and text; only the boolean extra named after the type
        // tells them apart.
        String contentText = getString(R.string.adrive_gallery_auto_reset_permission_notification_subtitle);
        String contentTitle = getString(R.string.adrive_gallery_permission_auto_reset_notification_title);
        Intent launchIntent = IntentUtil.getHomeIntent();
        // The key is the constant's name, for example "MISSING_STORAGE_PERMISSION", set to true
        // for the launched home screen to read.
        launchIntent.putExtra(notificationType.name(), true);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(),
                        getString(R.string.adrive_gallery_notification_channel_id_share));
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for both types, so its
        // extras become those of the latest notification.
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setSmallIcon(R.drawable.ic_photos_notification);
        builder.setDefaults(Notification.DEFAULT_ALL);

        return builder.build();
    }


    public final void recordAutoResetStatusEvent() {
        // Being whitelisted means the app is exempt from auto-reset, so it is recorded as
        // PermissionAutoResetDisabled.
        Enum<MetricEvent> permissionAutoResetEvent = getApplicationContext().getPackageManager().isAutoRevokeWhitelisted() ?
                MetricEvent.PermissionAutoResetDisabled : MetricEvent.PermissionAutoResetEnabled;

        Map<String, String> extra = MetricsHelper.createMetricsExtra(permissionAutoResetEvent.toString(), getAndroidVersion(), null);
        componentProfiler.trackEvent(permissionAutoResetEvent, extra);
    }

    public final void recordStoragePermissionEvents() {
        Enum<MetricEvent> grantedEvent = hasWriteStoragePermissions() ? MetricEvent.StoragePermissionApproved : MetricEvent.StoragePermissionDenied;
        Map<String, String> extra = MetricsHelper.createMetricsExtra(grantedEvent.toString(), getAndroidVersion(), null);
        componentProfiler.trackEvent(grantedEvent, extra);
    }

    public final void recordNotificationEvent(NotificationType notificationType) {
        Enum<MetricEvent> metric;
        switch (notificationType) {
            case MISSING_STORAGE_PERMISSION:
                metric = MetricEvent.MissingPermissionsNotified;
                break;
            case PERMISSION_AUTO_REVOKE_ENABLED:
                metric = MetricEvent.AutoResetNotified;
                break;
            // Only a NotificationType constant without a case reaches this branch; it raises the
            // debug assertion and tracks nothing.
            default:
                metric = null;
                DebugAssert.assertMsg("Add a metric and notification event for this notification");
        }
        if (metric != null) {
            componentProfiler.trackEvent(metric);
        }
    }

    public enum NotificationType {
        MISSING_STORAGE_PERMISSION,
        PERMISSION_AUTO_REVOKE_ENABLED
    }

    @Override
    public int getJobId() {
        // A fixed id that lets ScheduledJobsManager find, replace or cancel this job; it must not
        // collide with another job's id.
        return 41244;
    }

    /**
     * The record methods use these constants' toString names as metric names.
     */
    public enum MetricEvent {
        AutoResetNotified,
        MissingPermissionsNotified,
        AutoResetNotificationClicked,
        PermissionNotificationClicked,
        AutoResetJobStarted,
        AutoResetJobFailed,
        StoragePermissionApproved,
        StoragePermissionDenied,
        PermissionAutoResetDisabled,
        PermissionAutoResetEnabled,
    }
}
