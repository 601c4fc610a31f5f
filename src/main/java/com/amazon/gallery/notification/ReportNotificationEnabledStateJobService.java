/*
 * Periodic job that checks once a day whether the app's notifications are enabled. It records that
 * state, a retrieved event, and how long the check took. The job framework drives it through
 * createJobInfo, onStartJob and onStopJob. injectThis must run before onStartJob, because the
 * profiler wrapper it builds is what reportEvent and reportTime write to.
 */
package com.amazon.gallery.notification;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;

import androidx.core.app.NotificationManagerCompat;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.jobs.PhotosJobService;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;

import java.util.concurrent.TimeUnit;

public class ReportNotificationEnabledStateJobService extends PhotosJobService {

    public static final String TAG = ReportNotificationEnabledStateJobService.class.getSimpleName();
    /**
     * One day in milliseconds, 86,400,000, used as the periodic interval.
     */
    public static final long SCHEDULED_INTERVAL = TimeUnit.DAYS.toMillis(1);

    public Profiler profiler;
    public ComponentProfiler componentProfiler;

    public enum MetricEvent {
        NotificationStateRetrieved, NotificationsEnabled, NotificationsDisabled,
        NotificationStateUnknown, NotificationStateTimeTaken, NotificationEnabledStateJobServiceStopped
    }

    @Override
    public int getJobId() {
        return 33507;
    }

    @Override
    public boolean shouldBeScheduled() {
        return true;
    }

    @Override
    public void injectThis(AppComponent appComponent) {
        appComponent.inject(this);
        // Built after injection so it wraps the injected profiler rather than null.
        componentProfiler = new ComponentProfiler(profiler, "ReportNotificationsState");
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        // Uses the same id that getJobId returns, so the scheduled job and the service agree.
        JobInfo.Builder builder = new JobInfo.Builder(33507, new ComponentName(context, ReportNotificationEnabledStateJobService.class));
        builder.setPeriodic(SCHEDULED_INTERVAL);
        return builder.build();
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        // elapsedRealtime is monotonic and includes sleep, so wall-clock changes do not distort
        // the timing.
        long startTime = SystemClock.elapsedRealtime();
        try {
            // On success two events are recorded: enabled or disabled first, then
            // NotificationStateRetrieved. If the check throws, neither is recorded and
            // NotificationStateUnknown is recorded instead.
            reportEvent(NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled() ?
                    MetricEvent.NotificationsEnabled : MetricEvent.NotificationsDisabled);
            reportEvent(MetricEvent.NotificationStateRetrieved);
        } catch (Exception exception) {
            reportEvent(MetricEvent.NotificationStateUnknown);
            GLogger.w(TAG, "Exception %s while getting the notification status. Ignoring",
                    exception);

            CrashDetectionManager.uploadCaughtException(exception);
        } finally {
            // Runs on every path, so the duration is recorded even when the state check fails.
            long endTime = SystemClock.elapsedRealtime();
            reportTime(MetricEvent.NotificationStateTimeTaken, endTime - startTime);
        }
        // False tells the scheduler the work already finished on this thread, so no later
        // jobFinished call is needed.
        return false;
    }

    public final void reportEvent(MetricEvent event) {
        String message = "Reporting metric " + event;
        componentProfiler.trackEvent(event);
    }

    public final void reportTime(MetricEvent event, long time) {
        componentProfiler.trackTimer(event, time);
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        GLogger.w(TAG, "Reporting Notification Settings enabled state job stopped.");
        photosJobFinished(jobParameters, false, MetricEvent.NotificationEnabledStateJobServiceStopped);
        // False asks the scheduler not to retry the interrupted run.
        return false;
    }
}
