/*
 * Connects an activity to the remote configuration manager for configuration 5235. attach keeps
 * the activity, registers this view with the manager and requests that configuration. detach
 * unregisters the view and drops the activity. An empty result or an error is passed to the
 * processor for the same id, inside a Completable run on the io scheduler, so the callback returns
 * without waiting for the processor.
 */
package com.amazon.gallery.thor.config.view;

import android.app.Activity;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class NetworkRemoteConfigurationView extends RemoteConfigurationView {
    public static final String TAG = NetworkRemoteConfigurationView.class.getName();

    public final RemoteConfigurationPrefs remotePrefs;
    public final RemoteConfigurationManager remoteConfigurationManager;
    /**
     * Set by attach and cleared by detach, so it holds an activity only between those two calls.
     */
    public Activity activity;

    public NetworkRemoteConfigurationView(RemoteConfigurationManager remoteConfigurationManager,
            RemoteConfigurationPrefs remotePrefs) {
        this.remoteConfigurationManager = remoteConfigurationManager;
        this.remotePrefs = remotePrefs;
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
        // Registration comes before the request so that any result the request produces has a view
        // to report to.
        remoteConfigurationManager.attach(this);
        // The same id is used in both callbacks below; changing it here alone would send outcomes
        // to a different processor.
        remoteConfigurationManager.requestConfiguration(5235);
    }

    @Override
    public void detach() {
        remoteConfigurationManager.detach();
        activity = null;
    }

    @Override
    public void onDataEmpty(final RemoteConfiguration hydratedData) {
        Completable.fromRunnable(() ->
                remoteConfigurationManager
                        .getRemoteConfigurationProcessor(5235)
                        .onRetrieveEmpty(true))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onLoadError(final Throwable e) {
        // The error is logged before the same throwable goes to the processor, so it is recorded
        // even if the background work never runs.
        GLogger.ex(TAG, "Error loading remote configuration.", e);

        Completable.fromRunnable(() ->
                remoteConfigurationManager
                        .getRemoteConfigurationProcessor(5235)
                        .onRetrieveError(e, true))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
