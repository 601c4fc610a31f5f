/*
 * Each static method writes one dependency straight into a field of a GalleryApplication. The
 * fields are assigned directly, so they must stay accessible from this package. There is no null
 * check and no required order: each method touches only its own field, and calling it again
 * replaces the earlier value. Until its method runs, a field keeps whatever value
 * GalleryApplication gave it.
 */
package com.amazon.bueller.photos;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.reactnative.utils.ActiveActivityTracker;

/**
 * Static setters that assign each injected field of GalleryApplication.
 */
public final class GalleryApplication_MembersInjector {
  /**
   * A plain assignment: a null profiler is stored as it is.
   */
  public static void injectProfiler(GalleryApplication instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectSyncManager(GalleryApplication instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectConnectionManager(
      GalleryApplication instance, GalleryDBConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectAuthenticationManager(
      GalleryApplication instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectAccountStateManager(
      GalleryApplication instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectRemoteConfigurationManager(
      GalleryApplication instance, RemoteConfigurationManager remoteConfigurationManager) {
    instance.remoteConfigurationManager = remoteConfigurationManager;
  }

  public static void injectRemoteConfigurationPrefs(
      GalleryApplication instance, RemoteConfigurationPrefs remoteConfigurationPrefs) {
    instance.remoteConfigurationPrefs = remoteConfigurationPrefs;
  }

  public static void injectActiveActivityTracker(
      GalleryApplication instance, ActiveActivityTracker activeActivityTracker) {
    instance.activeActivityTracker = activeActivityTracker;
  }

  /**
   * Like the other setters, this writes only the logger field and leaves the instance otherwise
   * unchanged.
   */
  public static void injectLogger(GalleryApplication instance, Logger logger) {
    instance.logger = logger;
  }
}
