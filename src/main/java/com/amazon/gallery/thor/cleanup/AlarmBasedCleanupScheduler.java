/*
 * Schedules a one-shot alarm that later hands a cleanup task to CleanupService. scheduleCleanup
 * first asks the intent provider whether a pending intent already exists for the task's version,
 * without creating one, and stops if it finds one. Otherwise it builds a pending intent that
 * carries the serialized task. It then sets a wakeup alarm on the boot-relative clock and records
 * a profiler event.
 */
package com.amazon.gallery.thor.cleanup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.messaging.IntentWithComponent;
import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.fasterxml.jackson.core.JsonProcessingException;

public class AlarmBasedCleanupScheduler implements CleanupScheduler {
    public static final String TAG = AlarmBasedCleanupScheduler.class.getName();
    public final Context context;
    public final ComponentProfiler componentProfiler;
    public final CleanupService.IntentProvider cleanupServiceIntentProvider;
    public final IntentWithComponent intentWithComponent;

    public AlarmBasedCleanupScheduler(Context context, Profiler profiler, CleanupService.IntentProvider cleanupServiceIntentProvider) {
        this.context = context;
        this.intentWithComponent = new IntentWithComponent(context, CleanupService.class);
        this.componentProfiler = new ComponentProfiler(profiler, AlarmBasedCleanupScheduler.class);
        this.cleanupServiceIntentProvider = cleanupServiceIntentProvider;
    }

    @Override
    public void scheduleCleanup(CleanupTaskInfo cleanupTaskInfo, long timeDelayInSeconds) throws JsonProcessingException {
        // FLAG_NO_CREATE returns null when no matching pending intent exists, so a non-null result
        // means an alarm for this task version is already pending and scheduling again is skipped.
        final PendingIntent pendingIntentRead =
                cleanupServiceIntentProvider.getPendingIntent(intentWithComponent, context, cleanupTaskInfo, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntentRead != null) {
            return;
        }
        final PendingIntent pendingIntent =
                cleanupServiceIntentProvider.getPendingIntent(intentWithComponent, context, cleanupTaskInfo, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if(am == null) {
            GLogger.e(TAG,"Failed to get Android AlarmManager");
            return;
        }

        // The delay is turned into milliseconds on the elapsed-realtime clock, so wall-clock
        // changes don't move it; a delay of 3600 seconds fires 3,600,000 ms from now, waking the
        // device if needed.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeDelayInSeconds * 1000L, pendingIntent);

        componentProfiler.trackEvent("cleanup_scheduled");
    }
}
