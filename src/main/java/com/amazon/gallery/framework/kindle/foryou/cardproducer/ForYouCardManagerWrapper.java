package com.amazon.gallery.framework.kindle.foryou.cardproducer;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;

/**
 * The app's {@link ForYouCardManager}. For You cards belong to the tablet launcher; Fire TV has no
 * surface that shows them, so on TV no card is produced and no refresh alarm is registered.
 */
public class ForYouCardManagerWrapper implements ForYouCardManager {
    public static final String TAG = ForYouCardManagerWrapper.class.getName();

    public ForYouCardManagerWrapper(Context context, BffClient bffClient, AuthenticationManager authenticationManager,
                                    MediaItemDao mediaItemDao, AssetLoader assetLoader,
                                    SharedPreferences sharedPreferences, Profiler profiler,
                                    RemoteConfigurationPrefs remoteConfigurationPrefs, ScheduledJobsManager scheduledJobsManager,
                                    FreeTime freeTime, StartJobIntentServiceReceiver.IntentProvider intentProvider,
                                    VisualDigestWeblabHelper visualDigestWeblabHelper) {
    }

    @Override
    public void setAlarm(AlarmType alarmType, boolean enabled) {
        GLogger.i(TAG, "For You cards are not shown on Fire TV; %s is not registered", alarmType);
    }

    @Override
    public void onAccountRegistered() {
        // No For You cards or alarms are kept on Fire TV, so there is nothing to set up.
    }

    @Override
    public void onAccountDeregistered() {
        // No For You cards or alarms are kept on Fire TV, so there is nothing to clear.
    }
}
