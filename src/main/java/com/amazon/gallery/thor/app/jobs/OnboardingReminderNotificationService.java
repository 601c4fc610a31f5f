/*
 * Posts a one-time reminder notification that opens the tablet onboarding activity, and is
 * scheduled only on Fire tablet builds. createJobInfo records a scheduled metric and asks for a
 * run no sooner than a day later, with any network. onStartJob builds the notification through
 * getNotification, posts it, records a display metric and finishes at once.
 */
package com.amazon.gallery.thor.app.jobs;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Initiates notification (notifier service wrapper)
 * Notification for Feature OnBoarding on launch delayed by a day.
 */
public class OnboardingReminderNotificationService extends PhotosJobService {

    public static final long BACKOFF_TIME = TimeUnit.SECONDS.toMillis(30);
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    public static final long NOTIFICATION_DELAY = TimeUnit.DAYS.toMillis(1); /* One day in milliseconds */

    public @Inject AccountStateManager accountStateManager;
    /**
     * Created only in onCreate from the inherited profiler, so it is null on an instance that has
     * not been through onCreate; each use checks for null.
     */
    public ComponentProfiler componentProfiler;

    // Profiler Metrics
    public static enum Metrics {
        ReminderNotificationJobStopped,
        ReminderNotificationJobCompleted,
        ReminderNotificationScheduled,
        NotificationDisplay
    }

    @Override
    public void onCreate() {
        super.onCreate();
        componentProfiler = new ComponentProfiler(profiler, OnboardingReminderNotificationService.class);
    }

    @Override
    public void injectThis(AppComponent component) {
        component.inject(this);
    }

    @Override
    public boolean shouldBeScheduled() {
        return BuildFlavors.isFireTablet();
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        if (componentProfiler != null) {
            componentProfiler.trackEvent(Metrics.ReminderNotificationScheduled,
                    MetricsHelper.createMetricsExtra(Metrics.ReminderNotificationScheduled.name(),
                            "CompleteSetupReminder", null));
        }
        // Scheduling again under the same job id replaces any pending reminder rather than adding
        // a second one, as JobScheduler does for a repeated id.
        return new JobInfo.Builder(getJobId(), new ComponentName(context, OnboardingReminderNotificationService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(NOTIFICATION_DELAY)
                .setBackoffCriteria(BACKOFF_TIME, JobInfo.BACKOFF_POLICY_LINEAR)
                .build();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        final Context context = getApplicationContext();
        Notification notification = getNotification(context, context.getString(R.string.adrive_gallery_tablet_ftue_yours_ingress_title));
        NotificationManagerCompat mNotificationManagerCompat = NotificationManagerCompat.from(context);
        // The fixed notification id means a later reminder replaces the earlier one in the shade
        // instead of stacking.
        mNotificationManagerCompat
                .notify(R.id.complete_setup_reminder_notification_id, notification);
        if (componentProfiler != null) {
            componentProfiler.trackEvent(Metrics.NotificationDisplay,
                    MetricsHelper.createMetricsExtra(Metrics.NotificationDisplay.name(),
                            "CompleteSetupReminder", null));
        }
        // All work finishes synchronously above, so the job reports completion and returns false:
        // nothing is left running and the scheduler need not wait.
        photosJobFinished(params, false, Metrics.ReminderNotificationJobCompleted);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        photosJobFinished(params, false, Metrics.ReminderNotificationJobStopped);
        // Returning false asks the scheduler not to reschedule the stopped run.
        return false;
    }

    public Notification getNotification(Context context, String message) {
        // Android 8.0 and later take sound and importance from this channel; the priority and
        // defaults set below only take effect on older versions.
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context,
                context.getResources().getString(R.string.adrive_gallery_notification_channel_id_foryou));
        notificationCompat.setSmallIcon(R.drawable.ic_photos_notification);

        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        // Big text style for text type notification
        notificationCompat.setStyle(bigTextStyle);

        // Settings for notification builder
        notificationCompat.setContentTitle(context.getString(R.string.adrive_gallery_common_app_name));
        notificationCompat.setContentText(message);
        notificationCompat.setAutoCancel(true); // Auto cancel after successfully executing intent
        notificationCompat.setPriority(Notification.PRIORITY_MAX);
        notificationCompat.setDefaults(Notification.DEFAULT_ALL);

        // Determine intent of notification to be executed
        Intent intent;
        // fire tablet

        TabletOnboardingActivity.TabletOnboardingActivityBuilder builder = new TabletOnboardingActivity.TabletOnboardingActivityBuilder();
        builder.setIndex(1);
        builder.setIsNotification(true);
        // The intent is built with the application context and accountStateManager, so that field
        // must be injected before getNotification is called.
        intent = builder.build(getApplicationContext(), accountStateManager);

        // Intent settings for notification builder
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later reminder reuses the matching
        // PendingIntent and replaces its extras.
        notificationCompat.setContentIntent(pendingIntent);

        return notificationCompat.build();
    }

    @Override
    public int getJobId() {
        // Fixed id under which the scheduler keys this job, distinct from the other jobs' ids.
        return 657411;
    }
}
