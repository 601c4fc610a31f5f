/*
 * Applies an enable or disable request for the photos app carried in an intent. changeAppState
 * compares the requested flag with the stored preference and switches sync and metrics through
 * disablePhotosApp or enablePhotosApp. Only then does it hand the same intent to the account state
 * manager. getPhotosAppDisableIntent builds intents in the form changeAppState reads, and the
 * injected fields are filled in the constructor before any method uses them.
 */
package com.amazon.bueller.photos.settings;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountNotPresentException;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import javax.inject.Inject;

/**
 * Responsible for changing state of the Photos application.
 */
public class PhotosAppAccessibilityManager {

    public static final String TAG = PhotosAppAccessibilityManager.class.getSimpleName();
    /**
     * Event names recorded through componentProfiler when the app is enabled or disabled.
     */
    public enum MetricsEvent {
        EnabledPrimePhotos,
        DisabledPrimePhotos
    }

    @Inject public SyncManager syncManager;
    @Inject public AuthenticationManager authenticationManager;
    @Inject public Profiler profiler;
    @Inject public AccountStateManager accountStateManager;
    @Inject public PhotosAppDisablePreferences photosAppDisablePreferences;

    public ComponentProfiler componentProfiler;

    public PhotosAppAccessibilityManager() {
        // Injection must run first, because the next line reads profiler, which would still be
        // null otherwise.
        GalleryApplication.getTvAppComponent().inject(this);
        componentProfiler = new ComponentProfiler(profiler, PhotosAppAccessibilityManager.class);
    }

    /**
     * @param context passed on to the account state manager
     * @param intent contains boolean extra for isDisabled
     * @param chainFinishCallback passed on to the account state manager
     */
    public void changeAppState(Context context, Intent intent, Runnable chainFinishCallback) {
        // A missing extra reads as false, so an intent without it is treated as an enable request.
        boolean isDisabled =
            intent.getBooleanExtra("adrive_photos_app_disabled", false);

        try {
            // A request that matches the stored state changes nothing; the account state manager
            // is not called and chainFinishCallback is not run here.
            if (isDisabled == photosAppDisablePreferences.isPhotosAppDisabled()) {
                return;
            } else if (isDisabled) {
                disablePhotosApp();
            } else {
                enablePhotosApp();
            }
        } catch (AccountNotPresentException e) {
            // Cannot change state without an account present.
            GLogger.w(TAG, "Cannot change state. No account present.");
            return;
        }

        // Reached only after the state was actually switched.
        accountStateManager.processIncomingIntent(context, intent, chainFinishCallback);
    }

    public static Intent getPhotosAppDisableIntent(boolean isDisabled) {
        Intent intent = new Intent("com.amazon.bueller.photos.DISABLE_PHOTOS_APP");
        // Same extra key that changeAppState reads.
        intent.putExtra("adrive_photos_app_disabled", isDisabled);
        return intent;
    }

    public final void disablePhotosApp() throws AccountNotPresentException {
        // The disabled state is stored before sync is stopped, so isPhotosAppDisabled reports true
        // from this point on.
        photosAppDisablePreferences.setAppDisabledState(true);
        componentProfiler.trackEvent(MetricsEvent.DisabledPrimePhotos);

        // Flush all records here and give the record submitter 500ms to finish
        // before sync is stopped, so records are not lost
        profiler.flushMetrics();
        // Blocks the calling thread for the full 500 ms.
        SystemClock.sleep(500);
        syncManager.setEnabled(false);
        syncManager.stopSync();
    }

    public final void enablePhotosApp() throws AccountNotPresentException {
        // Clears the stored flag and re-enables sync, then schedules a background sync tagged as
        // coming from app enable, and records the event last.
        photosAppDisablePreferences.setAppDisabledState(false);
        syncManager.setEnabled(true);
        syncManager.scheduleBackgroundSync(SyncManager.SyncRequestSource.AppEnabled);
        componentProfiler.trackEvent(MetricsEvent.EnabledPrimePhotos);
    }
}
