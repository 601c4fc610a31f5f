/*
 * Sets up an hourly inexact alarm that starts a concrete subclass of this service; each start asks
 * the injected sync manager to schedule a background sync, then stops the service.
 */
package com.amazon.gallery.framework.network.http.senna;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import javax.inject.Inject;

public abstract class SennaService extends Service {

    private static final String TAG = SennaService.class.getName();
    @Inject
    SyncManager syncManager;

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // requests.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        GLogger.d(TAG, "Soft sync requested for user: %s", intent, flags, startId);
        GLogger.i(TAG, "Triggering sync at: %s", System.currentTimeMillis());
        this.syncManager.scheduleBackgroundSync();
        // Stops only if startId is the latest start, so a newer pending start is not cut short.
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    public static void initialize(final Context context, final Class<? extends SennaService> serviceClass, final AlarmManager alarmManager) {
        final int requestCode = 0;
        final Intent intent = new Intent(context, serviceClass);
        // Fixed request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent on repeat
        // calls, so re-initializing replaces the earlier alarm.
        final PendingIntent pendingIntent =
                PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final AlarmManager service = alarmManager;
        final int rtcWakeUp = AlarmManager.RTC;
        final long triggerTime = System.currentTimeMillis();
        // 1000 × 60 × 60 = 3,600,000 ms, one hour.
        final long interval = 1000 * 60 * 60;

        service.setInexactRepeating(rtcWakeUp, triggerTime, interval, pendingIntent);
    }
}
