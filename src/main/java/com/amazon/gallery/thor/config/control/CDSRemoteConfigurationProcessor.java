/*
 * Applies the CDS remote configuration fetched for job 5235 to the local preferences and triggers
 * what depends on them. shouldScheduleJob checks the stored preferences to decide whether the
 * fetch job must run. onRetrieveNext reads the old flags, writes every setting in one editor
 * batch, and only then runs the side effects. Those are a client reset and a bus event when a flag
 * actually changes, re-arming the periodic check, scheduling cleanup when its version rises, and
 * reconfiguring background sync. Error and empty results only force the network-disabled flag back
 * to false.
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.AppAvailabilityChangedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;
import com.amazon.gallery.thor.util.Duration;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Applies the fetched CDS {@link RemoteConfiguration} to the local remote configuration preferences.
 */
public class CDSRemoteConfigurationProcessor implements RemoteConfigurationProcessor {
    public static final String TAG = CDSRemoteConfigurationProcessor.class.getSimpleName();
    public final RemoteConfigurationManager remoteConfigurationManager;
    public final Context context;
    /**
     * remotePrefs is both the source of the previous values and the target of every write, so
     * reads meant to capture old state must happen before an editor applies.
     */
    public final RemoteConfigurationPrefs remotePrefs;
    public final AuthenticationManager authenticationManager;
    public final SyncManager syncManager;
    public final GlobalBusHelper globalBusHelper;
    public final CloudDriveServiceClientManager clientManager;
    public final CleanupScheduler cleanupScheduler;

    /**
     * Only the manager and the preferences are passed in; every other collaborator is looked up
     * from PhotosApplication's app component, which must already be available when this is
     * constructed.
     */
    public CDSRemoteConfigurationProcessor(RemoteConfigurationManager remoteConfigurationManager, RemoteConfigurationPrefs remotePrefs) {
        this.remoteConfigurationManager = remoteConfigurationManager;
        this.remotePrefs = remotePrefs;
        this.context = PhotosApplication.getAppComponent().getAppContext();
        this.authenticationManager = PhotosApplication.getAppComponent().getAuthManager();
        this.syncManager = PhotosApplication.getAppComponent().getSyncManager();
        this.globalBusHelper = PhotosApplication.getAppComponent().getGlobalBusHelper();
        this.clientManager = PhotosApplication.getAppComponent().getCdsManager();
        this.cleanupScheduler = PhotosApplication.getAppComponent().getCleanupScheduler();
    }

    @Override
    public boolean shouldScheduleJob() {
        // The job is wanted while no configuration is stored yet for job 5235, or while any
        // restrictive state holds: network disabled, rename upload disabled, or app unavailable.
        return remotePrefs.getConfiguration(5235) == null ||
                remotePrefs.isNetworkDisabled() ||
                remotePrefs.isRenameUploadDisabled() ||
                !remotePrefs.isAppAvailable();
    }

    @Override
    public boolean shouldRescheduleJob(RemoteConfiguration config) {
        // The decision comes from the new config rather than the stored preferences, using the
        // account's getPFM and getCOR values for the availability check.
        return remoteConfigurationManager.shouldDisableNetwork(config) || !remoteConfigurationManager
                .isAppAvailable(authenticationManager.getPFM(), authenticationManager.getCOR(), config);
    }

    @Override
    public void onRetrieveNext(RemoteConfiguration config, boolean firstJobFinished) {
        // Old values are captured before the editor applies, because afterwards the preferences
        // return the new values and change detection would never fire.
        boolean oldNetworkDisabledSetting = remotePrefs.isNetworkDisabled();
        boolean newNetworkDisabledSetting = remoteConfigurationManager.shouldDisableNetwork(config);
        boolean oldAppAvailabilitySetting = remotePrefs.isAppAvailable();
        boolean newAppAvailabilitySetting = remoteConfigurationManager.isAppAvailable(
                authenticationManager.getPFM(),
                authenticationManager.getCOR(),
                config);

        // The stored cleanup version is a string, and an unparseable one falls back to 0. For
        // example, a stored "3" with config version 4 schedules cleanup, while a stored "abc"
        // makes any positive version schedule it.
        int oldCleanupVersion = 0;
        try {
            oldCleanupVersion = Integer.parseInt(remotePrefs.getCleanupVersion());
        } catch (NumberFormatException e) {
            // default value already set
        }

        // Every setting goes through a single editor and is applied together at the end, so the
        // preferences never hold a half-written mix of old and new values.
        RemoteConfigurationPrefs.RemoteConfigEditor editor = remotePrefs.edit();
        editor.setReUpdateSyncEnabled(config.isReUpdateSyncEnabled());
        editor.setMetricAccountSetupFailureEnabled(config.getMetricAccountSetupFailureEnabled());
        editor.setPeriodicalUploadServiceRefreshEnabled(config.getPeriodicalUploadServiceRefreshEnabled());
        editor.setPeriodicalUploadServiceRefreshIntervalInHours(config.getPeriodicalUploadServiceRefreshIntervalInHours());
        editor.setNetworkDisabled(newNetworkDisabledSetting);
        editor.setIsAppAvailable(newAppAvailabilitySetting);
        editor.setBackgroundSyncEnabled(config.getBackgroundSyncEnabled());
        // The prefetch flags arrive as strings, and Boolean.parseBoolean yields true only for
        // "true" in any case, so null or any other text stores false.
        editor.setIsPeoplePrefetchEnabled(Boolean.parseBoolean(config.getEnablePeoplePrefetch()));
        editor.setIsPlacePrefetchEnabled(Boolean.parseBoolean(config.getEnablePlacePrefetch()));
        editor.setMediaNumberForYoursPrefetch(config.getMediaNumberForYoursPrefetch());
        // Cache TTLs are delivered as minute counts and stored as Duration values in
        // TimeUnit.MINUTES.
        editor.setAggregationStoreCacheTTL(new Duration(config.getAggregationStoreCacheTtlMinute(), TimeUnit.MINUTES));
        editor.setHeroImageStoreCacheTTL(new Duration(config.getHeroImageStoreCacheTtlMinute(), TimeUnit.MINUTES));
        editor.setLocationStoreCacheTTL(new Duration(config.getLocationStoreCacheTtlMinute(), TimeUnit.MINUTES));
        editor.setBackgroundSyncIntervalInHours(config.getBackgroundSyncIntervalInHours());
        editor.setBackgroundSyncAppLastLaunchedThresholdInMS(config.getBackgroundSyncAppLastLaunchedThresholdInMS());
        editor.setForceColdBootEnabled(config.getForceColdBootConfig().isEnabled());
        editor.setForceColdBootBackoffTimeInMs(config.getForceColdBootConfig().getBackoffTime());
        editor.setForceColdBootDbInvalidThreshold(config.getForceColdBootConfig().getInvalidDbThreshold());
        editor.setGettingStartedConfiguration(config.getGettingStartedConfiguration());
        editor.setUploaderToMixtapeMigrationMaxAttempts(config.getUploaderToMixtapeMigrationMaxAttempts());
        editor.setDetectServicePlansEnabled(config.getDetectQuotaServicePlansEnabled());
        editor.setMaxParallelUploads(config.getMaxParallelUploads());
        editor.setAbandonUploadAfterRetryBatchEnabled(config.getAbandonUploadAfterRetryBatchEnabled());
        editor.setPeriodicalPermissionAutoResetCheckIntervalInDays(config.getPeriodicalPermissionAutoResetIntervalInDays());
        editor.setStoragePermissionCheckIntervalInDays(config.getStoragePermissionCheckIntervalInDays());
        editor.setAplDisabledDeviceTypes(config.getAplDisabledDeviceTypes());
        editor.apply();

        // Side effects run only on a transition. A flag that stays true, or stays false, causes no
        // client reset or event.
        if (oldNetworkDisabledSetting != newNetworkDisabledSetting) {
            networkDisabledSettingChanged(newNetworkDisabledSetting);
        }

        if (oldAppAvailabilitySetting != newAppAvailabilitySetting) {
            appAvailabilityChanged(newAppAvailabilitySetting);
        }

        // The periodic check is re-armed only once the first job has finished and the new config
        // is still restrictive.
        if (firstJobFinished && shouldRescheduleJob(config)) {
            remoteConfigurationManager.periodicallyCheck(context, 5235);
        }

        // Strictly greater: the cleaner records the version once the cleanup has run, so an equal
        // or lower version never reschedules it; a repeated fetch meanwhile finds its alarm set.
        if (oldCleanupVersion < config.getCleanupTaskInfo().getVersion()) {
            cleanupVersionIncreased(config.getCleanupTaskInfo());
        }

        // Runs on every successful fetch, and last, after the new settings have been applied.
        syncManager.configureBackgroundSync(context, false);
    }

    @Override
    public void onRetrieveError(final Throwable exception, boolean firstJobFinished) {
        // Whatever the exception, only the network-disabled flag is reset to false and every other
        // setting keeps its stored value; firstJobFinished is not used.
        RemoteConfigurationPrefs.RemoteConfigEditor editor = remotePrefs.edit();

        editor.setNetworkDisabled(false);
        editor.apply();
    }

    @Override
    public void onRetrieveEmpty(boolean processorIsEmpty) {
        // Same as the error path: an empty result only clears the network-disabled flag.
        RemoteConfigurationPrefs.RemoteConfigEditor editor = remotePrefs.edit();

        editor.setNetworkDisabled(false);
        editor.apply();
    }

    @Override
    public void onRetrieveCompleted() {
    }

    @Override
    public String getRemoteConfigFileName() {
        // The provider passes this name to the fetch processor, so both read the same
        // configuration file.
        return "cds_configuration.json";
    }

    public final void networkDisabledSettingChanged(boolean isNetworkDisabled) {
        GLogger.i(TAG, isNetworkDisabled ? "Turning CDS access off." : "Turning CDS access on.");
        GLogger.i(TAG, "Resetting client manager for network access.");
        // The client manager is reset on both transitions, whether access is being turned off or
        // on.
        clientManager.reset();
    }

    public void appAvailabilityChanged(boolean isAppAvailable) {
        GLogger.i(TAG, "App is %s for current user account.", isAppAvailable ? "available" : "unavailable");
        // Listeners on the global bus receive the new availability through an
        // AppAvailabilityChangedEvent.
        globalBusHelper.publish(new AppAvailabilityChangedEvent(isAppAvailable));
    }

    public final void cleanupVersionIncreased(CleanupTaskInfo info) {
        try {
            long windowSize = info.getWindowSizeInSeconds();
            // The remainder of nextLong lies strictly between -windowSize and windowSize, and abs
            // maps it into [0, windowSize). For example, a window of 3600 gives an offset from 0
            // to 3599. A zero window raises ArithmeticException, which this catch does not handle.
            long randomTimeOffset = Math.abs(new Random().nextLong() % windowSize);
            cleanupScheduler.scheduleCleanup(info, randomTimeOffset);
        } catch (JsonProcessingException e) {
            GLogger.ex(TAG, "Wrong configuration", e);
        }
    }
}
