/*
 * Whatever the incoming intent, schedules a one-off exact alarm that later broadcasts to
 * StartJobIntentServiceReceiver, which enqueues AppUpgradeNotificationService to post the upgrade
 * notification. The alarm's start time and its request code both come from one GalleryAlarm.
 */
package com.amazon.bueller.photos.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.bueller.photos.service.AppUpgradeNotificationService;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.messaging.AbstractAlarmManager;
import com.amazon.gallery.framework.gallery.messaging.GalleryAlarm;
import com.amazon.gallery.framework.gallery.messaging.IntentWithComponent;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;

public class TvPackageUpdateReceiver extends BroadcastReceiver {

    public static final String TAG = TvPackageUpdateReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        GLogger.i(TAG, "Upgrade detected.");
        // The application context is used so the alarm and pending intent do not hold on to the
        // short-lived receiver context.
        Context applicationContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);

        GalleryAlarm alarm = new GalleryAlarm(19, 59, 0, 2);
        // An alarm cannot start a JobIntentService itself: StartJobIntentServiceReceiver enqueues it.
        Intent serviceIntent = new StartJobIntentServiceReceiver.IntentProvider().getIntent(applicationContext,
                new IntentWithComponent(applicationContext, AppUpgradeNotificationService.class),
                AppUpgradeNotificationService.class.getName().hashCode());
        // The flags are 0, so if a matching PendingIntent with this request code already exists,
        // it is reused as is and not replaced.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                alarm.getRequestCode(),
                serviceIntent,
                0 // no flags specified
        );

        // RTC uses wall-clock time and does not wake the device. setExact cancels any earlier
        // alarm for the same PendingIntent, so repeated broadcasts leave a single alarm.
        alarmManager.setExact(AlarmManager.RTC, AbstractAlarmManager.getAlarmStartTime(alarm), pendingIntent);
    }
}
