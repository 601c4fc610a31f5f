/*
 * Static setters for the four fields ViewFragment itself declares with @Inject, each writing its
 * argument straight into the given instance. Only those four fields have setters here; each setter
 * is independent, so the order of calls does not matter and a null argument is stored as is.
 */
package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

/**
 * Sets the injected fields of ViewFragment directly; each field stays as it is until its setter
 * runs.
 */
public final class ViewFragment_MembersInjector {
  public static void injectMLaunchTimeMetrics(
      ViewFragment instance, LaunchTimeMetrics mLaunchTimeMetrics) {
    instance.mLaunchTimeMetrics = mLaunchTimeMetrics;
  }

  public static void injectActionFactory(ViewFragment instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectSyncManager(ViewFragment instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectGlobalBusHelper(ViewFragment instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
