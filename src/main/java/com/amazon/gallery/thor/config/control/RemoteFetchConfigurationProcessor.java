/*
 * Handles fetched configurations that set the fetch schedule. When a result changes the stored
 * fetch interval for its configId, it saves the new interval and asks the manager to restart
 * periodic checking. Errors, completion and empty results are ignored. shouldRescheduleJob returns
 * false for every configuration, so RemoteConfigurationService sends a cancel broadcast after each
 * result it passes here.
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;

import java.util.concurrent.TimeUnit;

public class RemoteFetchConfigurationProcessor implements RemoteConfigurationProcessor {
    public static final String TAG = RemoteFetchConfigurationProcessor.class.getName();

    public final RemoteConfigurationManager remoteConfigurationManager;
    public final Context context;
    public final RemoteConfigurationPrefs remotePrefs;
    public final int configId;
    public final String remoteConfigFileName;

    public RemoteFetchConfigurationProcessor (@NonNull RemoteConfigurationManager remoteConfigurationManager,
                                              @NonNull RemoteConfigurationPrefs remoteConfigurationPrefs,
                                              int configId,
                                              @NonNull String remoteConfigFileName) {
        this.remoteConfigurationManager = remoteConfigurationManager;
        this.remotePrefs = remoteConfigurationPrefs;
        this.configId = configId;
        this.remoteConfigFileName = remoteConfigFileName;
        // Taken from the app component at construction, so that component must exist before any
        // instance is built.
        this.context = PhotosApplication.getAppComponent().getAppContext();
    }

    @Override
    public void onRetrieveNext(@NonNull RemoteConfiguration remoteConfiguration, boolean fromLocal) {
        GLogger.i(TAG, "Setting remote config fetch time: " + remoteConfiguration.getFetchTimeInMins());
        // The stored value is compared in milliseconds. A fetch time of 15 minutes becomes
        // 900,000; if prefs already hold 900,000, nothing is written and checking is not
        // restarted.
        if (remotePrefs.getConfigurationFetchTime(configId) != TimeUnit.MINUTES.toMillis(remoteConfiguration.getFetchTimeInMins())) {
            RemoteConfigurationPrefs.RemoteConfigEditor editor = remotePrefs.edit();
            editor.setConfigurationFetchTime(remoteConfiguration.getFetchTimeInMins(), configId);
            editor.apply();
            // Runs only after apply, so the new interval has been handed to the prefs before
            // periodic checking restarts.
            remoteConfigurationManager.periodicallyCheck(context, configId);
        }
    }

    @Override
    public void onRetrieveError(@NonNull Throwable error, boolean fromLocal) {

    }

    @Override
    public void onRetrieveCompleted() {

    }

    @Override
    public boolean shouldScheduleJob() {
        return false;
    }

    @Override
    public boolean shouldRescheduleJob(@NonNull RemoteConfiguration remoteConfiguration) {
        return false;
    }

    @Override
    public String getRemoteConfigFileName() {
        return remoteConfigFileName;
    }

    @Override
    public void onRetrieveEmpty(boolean fromLocal) {

    }
}
