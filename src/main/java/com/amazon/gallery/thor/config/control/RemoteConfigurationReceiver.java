package com.amazon.gallery.thor.config.control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;

/**
 * Remote Config Broadcast Receiver that schedules and enqueues the remote config fetch job.
 * This receiver can be used to schedule remote config jobs or cancel remote config jobs.
 */
public class RemoteConfigurationReceiver extends BroadcastReceiver {
    public static final String TAG = RemoteConfigurationReceiver.class.getName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // An intent without a config id is ignored, because every key and alarm here depends on
        // that id.
        final int remoteConfigId = intent.getIntExtra("remote_config_id", -1);
        if (remoteConfigId == -1) {
            return;
        }

        if (intent.getAction() != null && "com.amazon.photos.action.ACTION_REMOTE_CONFIG_FETCH".equals(intent.getAction())) {
            GLogger.i(TAG, "Fetching config.");
            RemoteConfigurationService
                    .enqueueWork(context, RemoteConfigurationService.getServiceIntent(context, remoteConfigId));
        } else if(intent.getAction() != null && "com.amazon.photos.action.ACTION_CANCEL_CONFIG_FETCH".equals(intent.getAction())) {
            GLogger.i(TAG, "Cancelling alarm.");
            final Intent fetchConfigIntent = getFetchIntent(context, remoteConfigId);
            // FLAG_NO_CREATE only looks up an existing PendingIntent. The lookup matches on the
            // same action, component and request code (the config id), and extras are not compared.
            final PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, remoteConfigId, fetchConfigIntent, PendingIntent.FLAG_NO_CREATE);
            if(pendingIntent != null) {
                final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                // The alarm is cancelled and the PendingIntent is cancelled too, so the next
                // lookup with FLAG_NO_CREATE returns null and scheduling can happen again.
                pendingIntent.cancel();
            }

        } else {
            final Intent fetchConfigIntent = getFetchIntent(context, remoteConfigId);
            final PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, remoteConfigId, fetchConfigIntent, PendingIntent.FLAG_NO_CREATE);

            // Only schedule if no fetch alarm is pending yet.
            if (pendingIntent == null) {
                GLogger.i(TAG, "Scheduling alarm.");

                final PendingIntent newpendingIntent =
                        PendingIntent.getBroadcast(context, remoteConfigId, fetchConfigIntent, 0);

                final RemoteConfigurationPrefs remoteConfigurationPrefs =
                        PhotosApplication.getAppComponent().remoteConfigurationPrefs();
                final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                if (remoteConfigurationPrefs.isPeriodicFetchingDisabled(remoteConfigId)) {
                    // A trigger time of 0 in elapsed realtime is already in the past, so the fetch
                    // fires once, right away.
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME, 0, newpendingIntent);
                } else {
                    long remoteConfigFetchTime = remoteConfigurationPrefs.getConfigurationFetchTime(remoteConfigId);
                    // The stored fetch time is used both as the delay before the first trigger and as the interval.
                    // The trigger time is in elapsed-realtime milliseconds.
                    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                            SystemClock.elapsedRealtime() + remoteConfigFetchTime,
                            remoteConfigFetchTime, newpendingIntent);
                }
            }
        }
    }

    public static Intent getFetchIntent(final Context context, int remoteConfigId) {
        final Intent intent = new Intent(context, RemoteConfigurationReceiver.class);
        intent.setAction("com.amazon.photos.action.ACTION_REMOTE_CONFIG_FETCH");
        intent.putExtra("remote_config_id", remoteConfigId);
        return intent;
    }

    public static Intent getCancelFetchIntent(final Context context, int remoteConfigId) {
        final Intent intent = new Intent(context, RemoteConfigurationReceiver.class);
        intent.setAction("com.amazon.photos.action.ACTION_CANCEL_CONFIG_FETCH");
        intent.putExtra("remote_config_id", remoteConfigId);
        return intent;
    }

}
