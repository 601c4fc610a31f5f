/*
 * Starts and stops background and foreground sync and reports whether cold boot has finished.
 */
package com.amazon.gallery.framework.network.http.senna.sync.manager;

import android.content.Context;

import com.amazon.gallery.framework.data.account.AccountChangeListener;

public interface SyncManager extends AccountChangeListener {

    /**
     * What asked for a sync; it is logged with the request.
     */
    enum SyncRequestSource {
        ColdBoot,
        WhisperPlay,
        AppEnabled,
        AppPackageUpdated,
        Slideshow,
        MissingNodesDetected,
        Prefetch
    }

    /**
     * How the account's cloud metadata is loaded the first time: as a database that the service
     * builds and the app downloads, or through the metadata sync.
     */
    enum ColdBootMethod {
        COLD_BOOT_METHOD_SERVER,
        COLD_BOOT_METHOD_MIXTAPE
    }

    void scheduleBackgroundSync();

    void scheduleBackgroundSync(SyncRequestSource source);

    void scheduleForegroundSync();

    void scheduleForegroundSync(SyncRequestSource source);

    void syncOnce(SyncRequestSource source);

    void stopForegroundSync();

    boolean isColdBootCompleted();

    void setColdBootCompleted(boolean coldBootCompleted);

    boolean isReadyCompleted();

    ColdBootMethod getColdBootMethod();

    void prepareColdBootIfNeeded(boolean forceColdBoot);

    void handleColdBootError(boolean inForeground, boolean isMemoryError, boolean forbidden);

    void setEnabled(boolean enabled);

    /**
     * Schedules or cancels the periodic background sync from the remote configuration;
     * appLaunched is true when the user has just launched the app.
     */
    void configureBackgroundSync(Context context, boolean appLaunched);

    void stopSync();
}
