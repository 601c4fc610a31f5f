/*
 * Static setters that each write one injected dependency into a field of a
 * DefaultColdBootUIHandler. No value is checked, so a null is stored as given.
 */
package com.amazon.gallery.thor.cds;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

/**
 * Sets the injected fields of DefaultColdBootUIHandler directly; each field stays as it is until
 * its setter runs.
 */
public final class DefaultColdBootUIHandler_MembersInjector {
  public static void injectMSyncManager(
      DefaultColdBootUIHandler instance, SyncManager mSyncManager) {
    instance.mSyncManager = mSyncManager;
  }

  public static void injectNetworkConnectivity(
      DefaultColdBootUIHandler instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectMetricsHelper(
      DefaultColdBootUIHandler instance, ColdBootMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  /**
   * Must be set before show() runs, since show subscribes to cold boot events through this helper.
   */
  public static void injectGlobalBusHelper(
      DefaultColdBootUIHandler instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
