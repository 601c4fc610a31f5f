/*
 * Each static method writes one dependency straight into the matching public field of TvActivity.
 * Because the fields are public, no reflection is needed. The methods keep no state and depend on
 * no order among themselves. All of them must still run inside injectThis, before
 * TvActivity.onCreate builds componentProfiler from profiler and calls launchTimeMetrics. A null
 * argument is stored as given.
 */
package com.amazon.bueller.photos.activity;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;

/**
 * Sets injected fields on TvActivity by direct field writes.
 */
public final class TvActivity_MembersInjector {

  public static void injectAccountSharedPref(TvActivity instance, SharedPreferences accountSharedPref) {
    instance.accountSharedPref = accountSharedPref;
  }

  public static void injectFamilyMembersCache(TvActivity instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static void injectSyncManager(TvActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectAccountStateManager(TvActivity instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectImageRecFeaturesManager(TvActivity instance, ImageRecFeaturesManager imageRecFeaturesManager) {
    instance.imageRecFeaturesManager = imageRecFeaturesManager;
  }

  public static void injectRemoteConfigurationPrefs(TvActivity instance, RemoteConfigurationPrefs remoteConfigurationPrefs) {
    instance.remoteConfigurationPrefs = remoteConfigurationPrefs;
  }

  /**
   * It must be set before onCreate, which builds componentProfiler from it right after injectThis.
   */
  public static void injectProfiler(TvActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectNetworkConnectivity(TvActivity instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  /**
   * It is read at the end of onCreate and again in every onPause, so it must be set before the
   * first of these calls.
   */
  public static void injectLaunchTimeMetrics(TvActivity instance, LaunchTimeMetrics launchTimeMetrics) {
    instance.launchTimeMetrics = launchTimeMetrics;
  }

  public static void injectGridViewNavigationMetrics(TvActivity instance, GridViewNavigationLoadTimeMetrics gridViewNavigationMetrics) {
    instance.gridViewNavigationMetrics = gridViewNavigationMetrics;
  }

  public static void injectActivityTracker(TvActivity instance, ResumedActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }

  /**
   * onResume attaches this view and onPause detaches it, so it must be in place before onResume.
   */
  public static void injectRemoteConfigurationView(TvActivity instance, RemoteConfigurationView remoteConfigurationView) {
    instance.remoteConfigurationView = remoteConfigurationView;
  }

}
