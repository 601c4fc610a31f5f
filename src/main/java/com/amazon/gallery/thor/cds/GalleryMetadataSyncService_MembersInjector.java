/*
 * Static setters that fill the seven injected public fields of a GalleryMetadataSyncService by
 * direct assignment, one dependency per method. No value is checked, so a null is stored as given.
 */
package com.amazon.gallery.thor.cds;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.prefetch.PrefetchSyncObserver;

/**
 * Holds no state. Each method returns nothing and overwrites its field, so a second call replaces
 * the first value.
 */
public final class GalleryMetadataSyncService_MembersInjector {
  public static void injectCloudDriveServiceClientManager(GalleryMetadataSyncService instance, CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
  }

  public static void injectProfiler(GalleryMetadataSyncService instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectMinervaMetrics(GalleryMetadataSyncService instance, Metrics minervaMetrics) {
    instance.minervaMetrics = minervaMetrics;
  }

  public static void injectLogger(GalleryMetadataSyncService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectSyncManager(GalleryMetadataSyncService instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * The service notifies this observer, and the sync-done observer, as syncs run and end, so both
   * must be set before the first sync reports progress.
   */
  public static void injectPrefetchSyncObserver(GalleryMetadataSyncService instance, PrefetchSyncObserver prefetchSyncObserver) {
    instance.prefetchSyncObserver = prefetchSyncObserver;
  }

  public static void injectSyncDoneObserver(GalleryMetadataSyncService instance, SyncDoneObserver syncDoneObserver) {
    instance.syncDoneObserver = syncDoneObserver;
  }
}
