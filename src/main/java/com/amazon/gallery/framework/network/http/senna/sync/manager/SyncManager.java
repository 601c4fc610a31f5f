/*
 * Starts and stops background and foreground sync and reports whether cold boot has finished.
 */
package com.amazon.gallery.framework.network.http.senna.sync.manager;

public interface SyncManager {
    void scheduleBackgroundSync();

    void scheduleForegroundSync();

    void stopForegroundSync();

    boolean isColdBootCompleted();

    void stopSync();
}
