package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.account.AccountNotPresentException;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.syncframework.MetadataSAFSyncScheduler;
import com.amazon.mixtape.service.MetadataSyncService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

/**
 * The app's sync manager. Until the account's cold boot has completed (its cloud metadata has
 * been loaded once) a sync request runs the cold boot; afterwards it runs the metadata sync of
 * the changes. The device's own media store is synced with each request. The cold boot flag is
 * kept in "galleryKindleSharedPrefs" as "coldBootStatusV2".
 */
public class CDSSyncManager implements SyncManager {
    private static final String TAG = CDSSyncManager.class.getName();
    private static final String KEY_COLD_BOOT_COMPLETED = "coldBootStatusV2";

    private final Context context;
    private final UserManager userManager;
    private final SennaSyncListener sennaSyncListener;
    private final MediaItemDao mediaItemDao;
    private final UiReadyExecutor uiReadyExecutor;
    private final PhotosDemoManager photosDemoManager;
    private final AuthenticationManager authenticationManager;
    private final MediaStoreSyncProvider mediaStoreSyncProvider;
    private final ColdBootMetricsHelper coldBootMetricsHelper;
    private final RemoteConfigurationPrefs remoteConfigurationPrefs;
    private final SharedPreferences preferences;
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    private final AtomicReference<Intent> pendingClearIntent = new AtomicReference<>();

    @Inject
    public GalleryDBConnectionManager dbConnectionManager;
    @Inject
    public AutoSaveFolderSettingsMigrator autoSaveFolderSettingsMigrator;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public Profiler profiler;
    @Inject
    public PhotosAppDisablePreferences photosAppDisablePreferences;
    @Inject
    public Logger logger;

    public CDSSyncManager(Context context, UserManager userManager, SennaSyncListener sennaSyncListener,
                          MediaItemDao mediaItemDao, UiReadyExecutor uiReadyExecutor,
                          PhotosDemoManager photosDemoManager, AuthenticationManager authenticationManager,
                          MediaStoreSyncProvider mediaStoreSyncProvider, ColdBootMetricsHelper coldBootMetricsHelper,
                          RemoteConfigurationPrefs remoteConfigurationPrefs) {
        this.context = context;
        this.userManager = userManager;
        this.sennaSyncListener = sennaSyncListener;
        this.mediaItemDao = mediaItemDao;
        this.uiReadyExecutor = uiReadyExecutor;
        this.photosDemoManager = photosDemoManager;
        this.authenticationManager = authenticationManager;
        this.mediaStoreSyncProvider = mediaStoreSyncProvider;
        this.coldBootMetricsHelper = coldBootMetricsHelper;
        this.remoteConfigurationPrefs = remoteConfigurationPrefs;
        this.preferences = context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isColdBootCompleted() {
        return preferences.getBoolean(KEY_COLD_BOOT_COMPLETED, false);
    }

    /**
     * Completing the cold boot tells the app (on the global bus) and the first-sync listener.
     */
    @Override
    public void setColdBootCompleted(boolean coldBootCompleted) {
        final boolean wasCompleted = isColdBootCompleted();
        preferences.edit().putBoolean(KEY_COLD_BOOT_COMPLETED, coldBootCompleted).apply();
        if (coldBootCompleted && !wasCompleted) {
            GlobalBusHelper.getInstance().publish(ColdBootStatusEvent.READY_COMPLETED);
            GlobalBusHelper.getInstance().publish(ColdBootStatusEvent.COLD_BOOT_COMPLETED);
            sennaSyncListener.onFirstSyncCompleted();
        }
    }

    /**
     * The account's cloud items are known locally, so actions on them can run.
     */
    @Override
    public boolean isReadyCompleted() {
        return isColdBootCompleted();
    }

    /**
     * The app cold boots from the database the service builds for the account (ColdBootSyncService);
     * the metadata sync then follows the changes from its checkpoint.
     */
    @Override
    public SyncManager.ColdBootMethod getColdBootMethod() {
        return SyncManager.ColdBootMethod.COLD_BOOT_METHOD_SERVER;
    }

    /**
     * A forced cold boot (the local items no longer match the cloud) runs the cold boot again on
     * the next sync.
     */
    @Override
    public void prepareColdBootIfNeeded(boolean forceColdBoot) {
        if (forceColdBoot) {
            preferences.edit().putBoolean(KEY_COLD_BOOT_COMPLETED, false).apply();
        }
    }

    @Override
    public void handleColdBootError(boolean inForeground, boolean isMemoryError, boolean forbidden) {
        GLogger.w(TAG, "Cold boot failed (foreground %b, memory %b, forbidden %b)", inForeground, isMemoryError, forbidden);
        if (forbidden) {
            stopSync();
        }
    }

    @Override
    public void configureBackgroundSync(Context context, boolean appLaunched) {
        new MetadataSAFSyncScheduler(context, remoteConfigurationPrefs).configure(appLaunched);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        if (!enabled) {
            stopSync();
        }
    }

    @Override
    public void scheduleForegroundSync() {
        startSync(true);
    }

    @Override
    public void scheduleForegroundSync(SyncManager.SyncRequestSource source) {
        GLogger.i(TAG, "Foreground sync requested by %s", source);
        startSync(true);
    }

    @Override
    public void scheduleBackgroundSync() {
        startSync(false);
    }

    @Override
    public void scheduleBackgroundSync(SyncManager.SyncRequestSource source) {
        GLogger.i(TAG, "Background sync requested by %s", source);
        startSync(false);
    }

    @Override
    public void syncOnce(SyncManager.SyncRequestSource source) {
        scheduleForegroundSync(source);
    }

    @Override
    public void stopForegroundSync() {
        stopSync();
    }

    @Override
    public void stopSync() {
        context.stopService(new Intent(context, GalleryMetadataSyncService.class));
    }

    @Override
    public void onAccountRegistered() {
        scheduleBackgroundSync();
    }

    @Override
    public void onAccountDeregistered() {
        onAccountDeregister();
    }

    /**
     * The signed-out account's synced metadata is dropped, and the next account cold boots.
     */
    public void onAccountDeregister() {
        final String accountId = authenticationManager.getAccountId();
        stopSync();
        preferences.edit().remove(KEY_COLD_BOOT_COMPLETED).apply();
        if (accountId != null) {
            final Intent clearIntent = new Intent(context, GalleryMetadataSyncService.class)
                    .setAction(MetadataSyncService.ACTION_CLEAR_ACCOUNT)
                    .putExtra(MetadataSyncService.EXTRA_ACCOUNT_ID, accountId);
            pendingClearIntent.set(clearIntent);
            startPendingClear();
        }
    }

    /**
     * Background requests are refused by the platform while the app is not in the foreground, in
     * which case they wait for the next foreground request.
     */
    private void startSync(final boolean foreground) {
        startPendingClear();
        if (!enabled.get() || photosDemoManager.isInDemoMode() || authenticationManager.getAccountId() == null
                || isPhotosAppDisabled()) {
            return;
        }
        mediaStoreSyncProvider.syncMediaStoreAsync();
        if (!isColdBootCompleted() && getColdBootMethod() != SyncManager.ColdBootMethod.COLD_BOOT_METHOD_MIXTAPE) {
            ColdBootSyncService.enqueueWork(context, ColdBootSyncService.getForceSyncIntent(false));
            return;
        }
        startService(new Intent(context, GalleryMetadataSyncService.class));
    }

    /**
     * The app disabled in its settings (PhotosAppSettingsActivity) stays disabled after a restart:
     * the setting is kept on the device, the sync manager's enabled flag only in memory.
     */
    private boolean isPhotosAppDisabled() {
        if (photosAppDisablePreferences == null) {
            // the members come from the app component, which this manager's provider is part of
            PhotosApplication.getAppComponent().inject(this);
        }
        try {
            return photosAppDisablePreferences.isPhotosAppDisabled();
        } catch (AccountNotPresentException e) {
            return false;
        }
    }

    /**
     * A clear-account request refused by the platform is kept and sent again with the next sync
     * request.
     */
    private void startPendingClear() {
        final Intent clearIntent = pendingClearIntent.get();
        if (clearIntent == null) {
            return;
        }
        try {
            context.startService(clearIntent);
            pendingClearIntent.compareAndSet(clearIntent, null);
        } catch (IllegalStateException e) {
            GLogger.w(TAG, "Unable to clear the account now: %s", e.getMessage());
        }
    }

    /**
     * Starting a service is refused while the app is in the background on newer platforms; the
     * next foreground request syncs then.
     */
    private void startService(final Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            GLogger.w(TAG, "Unable to start %s now: %s", intent.getComponent(), e.getMessage());
        }
    }
}
