package com.amazon.gallery.thor.syncframework;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the periodic background metadata sync as the remote configuration sets it: it runs
 * only while "background_sync_enabled" is "enabled", every "background_sync_interval" hours, and
 * only for a user who has launched the app within the last-launched threshold.
 */
public class MetadataSAFSyncScheduler {
    private static final String TAG = MetadataSAFSyncScheduler.class.getName();

    /** A user who has not launched the app for this long gets no background sync. */
    public static final long APP_LAST_LAUNCHED_THRESHOLD = TimeUnit.DAYS.toMillis(14);

    private static final String PREFS_NAME = "MetadataSAFSyncScheduler";
    private static final String KEY_APP_LAST_LAUNCHED = "app_last_launched";
    private static final int REQUEST_CODE = 0;

    private final Context context;
    private final RemoteConfigurationPrefs remoteConfigurationPrefs;

    public MetadataSAFSyncScheduler(final Context context, final RemoteConfigurationPrefs remoteConfigurationPrefs) {
        this.context = context.getApplicationContext();
        this.remoteConfigurationPrefs = remoteConfigurationPrefs;
    }

    /**
     * @param appLaunched true when the user has just launched the app; the launch time is kept.
     */
    public void configure(final boolean appLaunched) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final long now = System.currentTimeMillis();
        if (appLaunched) {
            prefs.edit().putLong(KEY_APP_LAST_LAUNCHED, now).apply();
        }
        final long appLastLaunched = prefs.getLong(KEY_APP_LAST_LAUNCHED, 0);
        final int intervalInHours = remoteConfigurationPrefs.getBackgroundSyncIntervalInHours();
        final boolean enabled = "enabled".equals(remoteConfigurationPrefs.getBackgroundSyncEnabled())
                && intervalInHours > 0
                && now - appLastLaunched <= remoteConfigurationPrefs.getBackgroundSyncAppLastLaunchedThresholdInMS();

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final PendingIntent syncIntent = PendingIntent.getService(context, REQUEST_CODE,
                new Intent(context, GalleryMetadataSyncService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(syncIntent);
        if (enabled) {
            final long interval = TimeUnit.HOURS.toMillis(intervalInHours);
            GLogger.i(TAG, "Background sync every %d hours", intervalInHours);
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + interval, interval, syncIntent);
        } else {
            GLogger.i(TAG, "Background sync is off");
        }
    }
}
