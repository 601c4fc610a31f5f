/*
 * Registers a daily repeating wake-up alarm that broadcasts a pending intent which starts
 * LocalContentCheckService, and only does so when no matching pending intent exists yet. The
 * constructor builds an IntentWithComponent that targets the service and a profiler scoped to this
 * class. scheduleCheck first probes for an existing pending intent with FLAG_NO_CREATE. If there
 * is none, it creates one, finds the next start-of-window time from systemUtil's clock and adds a
 * random offset inside the window. It then hands the result to AlarmManager and tracks the
 * scheduling event.
 */
package com.amazon.gallery.framework.data.consistency;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.messaging.IntentWithComponent;
import com.amazon.gallery.thor.util.SystemUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Schedules Local content check
 * Calls {@link AlarmManager} to schedule an alarm every 24 hours at a random point between 3am and 5am
 */
public class AlarmBasedLocalContentCheckScheduler {
    public static final String TAG = AlarmBasedLocalContentCheckScheduler.class.getName();
    /**
     * This field is mutable and not final. The hour is converted to minutes of the day before
     * lookup: 3 becomes 180.
     */
    public static int LCC_SCHEDULE_START_TIME = 3; // 3am
    /**
     * This is the width of the random offset window: 2 hours is 7,200,000 ms, so the first trigger
     * falls between the start time and two hours later.
     */
    public static int LCC_SCHEDULE_TIME_SPAN = 2; // hours, until 5am

    public final Context context;
    public final IntentWithComponent intentWithComponent;
    public final ComponentProfiler componentProfiler;
    public final LocalContentCheckService.IntentProvider localContentCheckServiceIntentProvider;
    public final SystemUtil systemUtil;

    public AlarmBasedLocalContentCheckScheduler(final Context context, final Profiler profiler,
                                                final LocalContentCheckService.IntentProvider localContentCheckServiceIntentProvider,
                                                final SystemUtil systemUtil) {
        this.context = context;
        this.intentWithComponent = new IntentWithComponent(context, LocalContentCheckService.class);
        this.componentProfiler = new ComponentProfiler(profiler, AlarmBasedLocalContentCheckScheduler.class);
        this.localContentCheckServiceIntentProvider = localContentCheckServiceIntentProvider;
        this.systemUtil = systemUtil;
    }

    /**
     * Schedules Local content check
     */
    public void scheduleCheck() {
        // check with FLAG_NO_CREATE to see if pending intent already exists
        PendingIntent pendingIntent = localContentCheckServiceIntentProvider.getPendingIntent(intentWithComponent, context, PendingIntent.FLAG_NO_CREATE);
        // A null result means no matching pending intent is registered yet. When one already
        // exists the method does nothing, so repeated calls never reset or duplicate the schedule.
        if (pendingIntent == null) {
            // schedule alarm if alarm was not already set
            pendingIntent = localContentCheckServiceIntentProvider.getPendingIntent(intentWithComponent, context, PendingIntent.FLAG_UPDATE_CURRENT);

            // schedule a daily alarm for a random point in time within the schedule time span
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // On this path the method returns without scheduling and without tracking the event.
            if (alarmManager == null) {
                GLogger.e(TAG, "Failed to get Android AlarmManager");
                return;
            }

            // This is a single-element list of minutes of the day, here [180].
            final List<Integer> startTimeList = Arrays.asList((int) TimeUnit.HOURS.toMinutes(LCC_SCHEDULE_START_TIME));
            final Calendar startTime = DateUtils.earliestUpcomingTimeAtOneOfSpecifiedMinutesOfDay(startTimeList, systemUtil.getNow());
            // Math.random() is in [0, 1), so the offset ranges from 0 ms up to just under
            // 7,200,000 ms. For example, 0.25 gives 1,800,000 ms, which lands 30 minutes after the
            // start time.
            final long startTimeMillis = startTime.getTimeInMillis() + (long) (Math.random() * TimeUnit.HOURS.toMillis(LCC_SCHEDULE_TIME_SPAN));
            // RTC_WAKEUP uses wall-clock time and wakes the device. The interval is 86,400,000 ms,
            // and because the alarm is inexact the system may shift when it is delivered.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTimeMillis, TimeUnit.DAYS.toMillis(1), pendingIntent);
            // This is reached only when a new alarm was actually registered.
            componentProfiler.trackEvent("LocalContentCheckScheduled");
        }
    }
}
