/*
 * Static setters that fill the eleven injected fields of a ColdBootSyncService, one dependency per
 * method, by direct assignment. The fields must therefore be visible within the package. The
 * service's code that reads a field needs its setter to have run first.
 */
package com.amazon.gallery.thor.cds;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.reactnative.utils.ActiveActivityTracker;

/**
 * Holds no state. Each method writes the given value into one field without a null check, so a
 * later call replaces an earlier one.
 */
public final class ColdBootSyncService_MembersInjector {
  public static void injectMetricsHelper(ColdBootSyncService instance, ColdBootMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectAuthenticationManager(ColdBootSyncService instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  /**
   * The instance passed in is stored as given; no new client manager is built here.
   */
  public static void injectClientManager(ColdBootSyncService instance, CloudDriveServiceClientManager clientManager) {
    instance.clientManager = clientManager;
  }

  public static void injectActiveActivityTracker(ColdBootSyncService instance, ActiveActivityTracker activeActivityTracker) {
    instance.activeActivityTracker = activeActivityTracker;
  }

  public static void injectDbConnectionManager(ColdBootSyncService instance, GalleryDBConnectionManager dbConnectionManager) {
    instance.dbConnectionManager = dbConnectionManager;
  }

  public static void injectSyncManager(ColdBootSyncService instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectFamilyMembersCache(ColdBootSyncService instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static void injectMediaStoreSyncProvider(ColdBootSyncService instance, MediaStoreSyncProvider mediaStoreSyncProvider) {
    instance.mediaStoreSyncProvider = mediaStoreSyncProvider;
  }

  public static void injectProfiler(ColdBootSyncService instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectMinervaMetrics(ColdBootSyncService instance, Metrics minervaMetrics) {
    instance.minervaMetrics = minervaMetrics;
  }

  public static void injectLogger(ColdBootSyncService instance, Logger logger) {
    instance.logger = logger;
  }
}
