/*
 * Runs remote configuration fetches as queued background work. Callers build an intent with
 * getServiceIntent and pass it to enqueueWork. onHandleWork then fetches the config for that id
 * and hands each result to that id's processor from the injected RemoteConfigurationManager. When
 * the processor reports that no reschedule is needed, a cancel broadcast for the id is sent. The
 * manager field is filled in onCreate, so it is set before any work is handled.
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;

import io.reactivex.schedulers.Schedulers;

public class RemoteConfigurationService extends JobIntentService {
    public static final String TAG = RemoteConfigurationService.class.getName();
    /**
     * String.hashCode is defined by the language, so this id is the same on every run, as
     * enqueueWork needs for all work of this service.
     */
    public static final int JOB_ID = RemoteConfigurationService.class.getName().hashCode();

    public RemoteConfigurationManager remoteConfigurationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        PhotosApplication.getAppComponent().inject(this);
    }

    public static void enqueueWork(@NonNull Context context, @NonNull Intent work) {
        enqueueWork(context, RemoteConfigurationService.class, JOB_ID, work);
    }
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // An intent without the extra yields -1, and that work is dropped without any fetch.
        final int configId = intent.getIntExtra("remote_config_id", -1);
        if (configId == -1) {
            return;
        }

        // Fetch configuration from the remote endpoint.
        remoteConfigurationManager.getRemoteConfigurationObservable(configId)
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(remoteConfig -> {
                    // blockingSubscribe keeps onHandleWork from returning until the fetch
                    // terminates, so the job stays active while results are delivered to the
                    // processor.
                    remoteConfigurationManager.getRemoteConfigurationProcessor(configId).onRetrieveNext(remoteConfig, false);
                    if (!remoteConfigurationManager.getRemoteConfigurationProcessor(configId).shouldRescheduleJob(remoteConfig)) {
                        GLogger.i(TAG, "All features are enabled, cancelling alarm.");
                        this.sendBroadcast(RemoteConfigurationReceiver.getCancelFetchIntent(this, configId));
                    }
                },
                ex -> {
                    GLogger.ex(TAG, "Encountered error when getting remote configuration", ex);
                    remoteConfigurationManager.getRemoteConfigurationProcessor(configId).onRetrieveError(ex, false);
                },
                () -> remoteConfigurationManager.getRemoteConfigurationProcessor(configId).onRetrieveCompleted());
   }

    public static Intent getServiceIntent(@NonNull Context context, int configId) {
        Intent intent = new Intent(context, RemoteConfigurationService.class);
        intent.putExtra("remote_config_id", configId);
        return intent;
    }
}
