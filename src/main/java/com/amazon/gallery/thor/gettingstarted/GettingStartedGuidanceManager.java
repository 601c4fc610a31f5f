package com.amazon.gallery.thor.gettingstarted;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.notification.GalleryNotificationMetricRecorder;
import com.amazon.gallery.thor.util.SystemUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the getting-started guidance: evaluates the steps when an alarm fires, shows the
 * notification of a ready step when it is due, and opens the step's screen when that notification
 * is clicked. One alarm is kept: at the next notification time when a step waits for one, else a
 * periodic re-evaluation a day later. Evaluation reads the database, so it runs in the
 * getting-started job services, never on the main thread.
 */
public class GettingStartedGuidanceManager {
    public static final String TAG = GettingStartedGuidanceManager.class.getName();
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final String METRICS_PAGE = "GettingStarted";

    public final List<GettingStartedGuidanceStep> steps;
    public final GettingStartedGuidancePreferences preferences;
    public final GettingStartedNotificationUtil notificationUtil;
    public final Context context;
    public final GalleryNotificationMetricRecorder notificationMetricRecorder;
    public final GettingStartedGuidanceHelper guidanceHelper;
    public final AlarmManager alarmManager;
    public final GlobalBusHelper globalBusHelper;
    public final GettingStartedMetricsHelper metricsHelper;
    public final SystemUtil systemUtil;

    public GettingStartedGuidanceManager(List<GettingStartedGuidanceStep> steps,
                                         GettingStartedGuidancePreferences preferences,
                                         GettingStartedNotificationUtil notificationUtil,
                                         Context context,
                                         GalleryNotificationMetricRecorder notificationMetricRecorder,
                                         GettingStartedGuidanceHelper guidanceHelper,
                                         AlarmManager alarmManager,
                                         GlobalBusHelper globalBusHelper,
                                         GettingStartedMetricsHelper metricsHelper,
                                         SystemUtil systemUtil) {
        this.steps = steps;
        this.preferences = preferences;
        this.notificationUtil = notificationUtil;
        this.context = context;
        this.notificationMetricRecorder = notificationMetricRecorder;
        this.guidanceHelper = guidanceHelper;
        this.alarmManager = alarmManager;
        this.globalBusHelper = globalBusHelper;
        this.metricsHelper = metricsHelper;
        this.systemUtil = systemUtil;
        // The manager is made when the application is injected: evaluate once for this start, in
        // the alarm job service.
        if (!steps.isEmpty()) {
            scheduleAlarm(StepTrigger.START, systemUtil.getNow());
        }
    }

    public void setNotificationsEnabled(boolean enabled) {
        preferences.setNotificationsEnabled(enabled);
    }

    public boolean areNotificationsEnabled() {
        return preferences.areNotificationsEnabled();
    }

    /**
     * Evaluates the steps for the trigger, shows at most one due notification and sets the next
     * alarm.
     */
    public synchronized void onAlarmFired(@NonNull StepTrigger trigger) {
        final long now = systemUtil.getNow();
        long nextNotificationTime = Long.MAX_VALUE;
        boolean shown = false;
        for (GettingStartedGuidanceStep step : steps) {
            final String stepId = step.getStepId();
            if (!step.isEnabled() || preferences.isCompleted(stepId)) {
                continue;
            }
            final StepState state = step.evaluateState();
            if (state == StepState.COMPLETED) {
                preferences.markCompleted(stepId);
                continue;
            }
            if (state != StepState.READY) {
                continue;
            }
            if (preferences.markReady(stepId)) {
                metricsHelper.trackStepReady(step);
            }
            final long dueTime = getNextNotificationTime(step);
            if (dueTime < 0) {
                continue;
            }
            if (!shown && dueTime <= now && step.isTriggerRelevant(trigger) && preferences.areNotificationsEnabled()
                    && step.shouldShowNotification()) {
                showNotification(step);
                shown = true;
            }
            // The alarm only fires notification-time steps; others show on their own triggers. A
            // notification-time alarm shows at most one notification, so a step left due then
            // waits for the next day's evaluation.
            if (step.isTriggerRelevant(StepTrigger.NOTIFICATION_TIME) && preferences.areNotificationsEnabled()
                    && step.shouldShowNotification()) {
                final long nextTime = getNextNotificationTime(step);
                if (nextTime >= 0 && (nextTime > now || trigger != StepTrigger.NOTIFICATION_TIME)) {
                    nextNotificationTime = Math.min(nextNotificationTime, Math.max(nextTime, now));
                }
            }
        }
        if (nextNotificationTime != Long.MAX_VALUE && nextNotificationTime < now + DAY_MILLIS) {
            scheduleAlarm(StepTrigger.NOTIFICATION_TIME, nextNotificationTime);
        } else {
            scheduleAlarm(StepTrigger.PERIODIC_EVALUATE, now + DAY_MILLIS);
        }
    }

    /**
     * Opens the screen of the step whose notification was clicked.
     */
    public void onNotificationClicked(@NonNull Intent intent) {
        final GettingStartedGuidanceStep step = findStep(notificationUtil.getStepIdFromNotificationIntent(intent));
        if (step == null) {
            GLogger.w(TAG, "Clicked getting started notification names no known step");
            return;
        }
        metricsHelper.onNotificationOpen(step);
        notificationMetricRecorder.trackEvent("NotificationOpen", step.getMetricsString(), METRICS_PAGE);
        final Intent startIntent = step.getStartActivityIntent();
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    /**
     * A step's notifications are due from the first-delay days after it became ready, then every
     * interval days until shown the maximum number of times; -1 when no more are due.
     */
    public final long getNextNotificationTime(GettingStartedGuidanceStep step) {
        final String stepId = step.getStepId();
        final int timesShown = preferences.getTimesShown(stepId);
        if (timesShown >= step.getMaxTimesToShow()) {
            return -1L;
        }
        if (timesShown == 0) {
            return preferences.getReadyTime(stepId) + step.getFirstDelayDays() * DAY_MILLIS;
        }
        if (step.getIntervalDays() < 0) {
            return -1L;
        }
        return preferences.getLastShownTime(stepId) + step.getIntervalDays() * DAY_MILLIS;
    }

    private void showNotification(GettingStartedGuidanceStep step) {
        final String stepId = step.getStepId();
        final int count = preferences.getTimesShown(stepId) + 1;
        final Notification notification = notificationUtil.getNotification(context, stepId, count,
                step.getNotificationText(count));
        NotificationManagerCompat.from(context).notify(stepId.hashCode(), notification);
        preferences.recordShown(stepId);
        metricsHelper.onNotificationDisplay(step);
        notificationMetricRecorder.trackEvent("NotificationDisplay", step.getMetricsString(), METRICS_PAGE);
    }

    @Nullable
    private GettingStartedGuidanceStep findStep(@Nullable String stepId) {
        if (stepId == null) {
            return null;
        }
        for (GettingStartedGuidanceStep step : steps) {
            if (stepId.equals(step.getStepId())) {
                return step;
            }
        }
        return null;
    }

    private void scheduleAlarm(StepTrigger trigger, long triggerAtMillis) {
        final PendingIntent alarmIntent = notificationUtil.getAlarmIntent(context, trigger,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, triggerAtMillis, alarmIntent);
    }
}
