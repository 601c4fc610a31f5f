package com.amazon.gallery.framework.gallery.messaging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.Calendar;
import java.util.Locale;

/**
 * Abstract implementation that uses AlarmManager to handle the recurring alarm.
 */
public abstract class AbstractAlarmManager implements GalleryAlarmManager {
    public static final String TAG = AbstractAlarmManager.class.getName();

    public final StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceIntentProvider;

    public AbstractAlarmManager(StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceIntentProvider) {
        this.startJobIntentServiceIntentProvider = startJobIntentServiceIntentProvider;
    }

    /**
     * Subclasses supply the system AlarmManager used for both scheduling and cancelling.
     */
    public abstract AlarmManager getAlarmManager();

    /**
     * Schedules a daily inexact repeating wakeup alarm for the given component at the alarm's time
     * of day, replacing any earlier alarm with the same request code.
     */
    public void doSetAlarm(IntentWithComponent intentWithComponent, Context context, GalleryAlarm galleryAlarm) {
        long alarmStartTime = getAlarmStartTime(galleryAlarm);

        // Cancel any alarms with the same request code and pending intent.
        cancelAlarmIfSet(context, intentWithComponent, galleryAlarm.getRequestCode());
        PendingIntent updateAlarmIntent = createAlarmPendingIntent(intentWithComponent, context,
                galleryAlarm.getRequestCode());

        // Inexact repeating lets the system batch the alarm, so delivery can drift from the
        // requested time; the interval is always one day.
        getAlarmManager().setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                alarmStartTime,
                AlarmManager.INTERVAL_DAY,
                updateAlarmIntent);
    }

    @SuppressWarnings("WeakerAccess")
    public void cancelAlarmIfSet(Context context, IntentWithComponent intentWithComponent, int requestCode) {
        GLogger.i(TAG, "Canceling the alarm with request code: " + requestCode);
        if (isAlarmSet(context, intentWithComponent, requestCode)) {
            GLogger.i(TAG, "The alarm was set earlier with request code: " + requestCode);
            PendingIntent updateAlarmIntent = createAlarmPendingIntent(intentWithComponent, context, requestCode);
            getAlarmManager().cancel(updateAlarmIntent);
            updateAlarmIntent.cancel();
        } else {
            GLogger.i(TAG, "The alarm was not set with request code: " + requestCode);
        }
    }

    /**
     * Request code, intent action and component must match between creating, checking and
     * cancelling, or a lookup will not find an alarm created here.
     */
    public final PendingIntent createAlarmPendingIntent(IntentWithComponent intentWithComponent, Context context, int requestCode) {
        Class serviceClass = intentWithComponent.getComponent();
        PendingIntent pendingIntent;
        if (JobIntentService.class.isAssignableFrom(serviceClass)) {
            // If we are working with a JobIntentService we need to wrap it in startJobIntentServiceIntent which
            // can be started with the AlarmManager
            int jobId = serviceClass.getName().hashCode();
            Intent pendingIntentIntent = startJobIntentServiceIntentProvider.getIntent(context, intentWithComponent, jobId);
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, pendingIntentIntent, 0);
        } else {
            // IntentService can be started with the AlarmManager directly
            pendingIntent = PendingIntent.getService(context, requestCode, intentWithComponent.getIntent(), 0);
        }

        return pendingIntent;
    }

    /**
     * Returns the next occurrence of the alarm's time of day in the default time zone, at
     * whole-second precision.
     */
    public static long getAlarmStartTime(GalleryAlarm galleryAlarm) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, galleryAlarm.getAlarmHour());
        calendar.set(Calendar.MINUTE, galleryAlarm.getAlarmMin());
        calendar.set(Calendar.SECOND, galleryAlarm.getAlarmSec());
        calendar.set(Calendar.MILLISECOND, 0);
        long startAlarmTimeInMillis = calendar.getTimeInMillis();

        // If alarm time has passed, set it to tomorrow.
        if (startAlarmTimeInMillis < now) {
            incrementCalendarByOneDay(calendar, now);
            startAlarmTimeInMillis = calendar.getTimeInMillis();
        }
        // Month from Calendar is zero-based, so January prints as 0; the message is built but not
        // logged here.
        String alarmMessage = "New this day alarm set at " + String.format(Locale.US, "%s/%s/%s %s:%s",
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));

        return startAlarmTimeInMillis;
    }

    /**
     * Mutates the given calendar in place; at most two days are added.
     */
    public static void incrementCalendarByOneDay(Calendar calendar, long now) {
        // Push the alarm to the next day, and by one more day if it is still in the past.
        calendar.add(Calendar.DATE, 1);
        if (calendar.getTimeInMillis() < now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isAlarmSet(Context context, IntentWithComponent intentWithComponent, int requestCode) {
        Class serviceClass = intentWithComponent.getComponent();
        PendingIntent pendingIntent;
        if (JobIntentService.class.isAssignableFrom(serviceClass)) {
            // If we are working with a JobIntentService we need to wrap it in startJobIntentServiceIntent which
            // can be started with the AlarmManager
            Intent pendingIntentIntent = startJobIntentServiceIntentProvider.getIntent(context, intentWithComponent, 0);
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, pendingIntentIntent,
                    PendingIntent.FLAG_NO_CREATE);
        } else {
            // IntentService can be started with the AlarmManager directly
            pendingIntent = PendingIntent.getService(context, requestCode, intentWithComponent.getIntent(),
                    PendingIntent.FLAG_NO_CREATE);
        }

        return pendingIntent != null;
    }
}
