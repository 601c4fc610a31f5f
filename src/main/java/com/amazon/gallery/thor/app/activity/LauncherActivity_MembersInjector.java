/*
 * Static setters, one per injected field of LauncherActivity, each writing its argument straight
 * into the public field with no null check. processIntent reads nodeVerifier, accountStateManager,
 * freeTime and deepLinkMetricsHelper, so those setters must have run before onCreate calls it.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper;
import com.amazon.gallery.thor.upsell.UpsellHelper;

/**
 * Sets the injected fields of LauncherActivity directly; each field stays as it is until its setter
 * runs.
 */
public final class LauncherActivity_MembersInjector {
  /**
   * processIntent reads freeTime on every launch that is not a deep link, to choose between the
   * FreeTime screen and the home screen.
   */
  public static void injectFreeTime(LauncherActivity instance, FreeTime freeTime) {
    instance.freeTime = freeTime;
  }

  public static void injectAccountStateManager(
      LauncherActivity instance, AccountStateManager accountStateManager) {
    // isFeatureEnabled reads it four times, once per feature flag, but only when the launch intent
    // carries data.
    instance.accountStateManager = accountStateManager;
  }

  public static void injectDeepLinkMetricsHelper(
      LauncherActivity instance, DeepLinkMetricsHelper deepLinkMetricsHelper) {
    // Used only when a deep link processor was found, to record the deep link launch.
    instance.deepLinkMetricsHelper = deepLinkMetricsHelper;
  }

  public static void injectForYouCardManager(
      LauncherActivity instance, ForYouCardManager forYouCardManager) {
    instance.forYouCardManager = forYouCardManager;
  }

  public static void injectSyncManager(LauncherActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * scheduleVerify is the first call of processIntent on every launch, before the intent is even
   * looked at.
   */
  public static void injectNodeVerifier(LauncherActivity instance, NodeVerifier nodeVerifier) {
    instance.nodeVerifier = nodeVerifier;
  }

  public static void injectUpsellHelper(LauncherActivity instance, UpsellHelper upsellHelper) {
    instance.upsellHelper = upsellHelper;
  }

  public static void injectThisDayAdoptionHelper(
      LauncherActivity instance, ThisDayAdoptionHelper thisDayAdoptionHelper) {
    instance.thisDayAdoptionHelper = thisDayAdoptionHelper;
  }
}
