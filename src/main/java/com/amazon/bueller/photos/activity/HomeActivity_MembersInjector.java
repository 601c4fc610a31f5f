/*
 * Provides one static setter per dependency of HomeActivity: hero view, navigation metrics, launch
 * time metrics, prefetch, remote configuration prefs and dashboard rows. Each setter writes its
 * argument straight into the matching field of the given instance. The class keeps no state of its
 * own, and the setters do not depend on each other's order.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.thor.app.ui.widget.DashboardRowManager;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.metrics.NavigationMetricsHelper;
import com.amazon.gallery.thor.prefetch.PrefetchManager;

public final class HomeActivity_MembersInjector {
  /**
   * Overwrites the field every time it is called, so a second call keeps only the last value. A
   * null argument leaves the field null, because nothing here checks it.
   */
  public static void injectHeroViewManager(HomeActivity instance,
      HeroViewManager heroViewManager) {
    instance.heroViewManager = heroViewManager;
  }

  public static void injectNavigationMetricsHelper(HomeActivity instance,
      NavigationMetricsHelper navigationMetricsHelper) {
    instance.navigationMetricsHelper = navigationMetricsHelper;
  }

  public static void injectLaunchTimeMetrics(HomeActivity instance,
      LaunchTimeMetrics launchTimeMetrics) {
    instance.launchTimeMetrics = launchTimeMetrics;
  }

  public static void injectPrefetchManager(HomeActivity instance,
      PrefetchManager prefetchManager) {
    instance.prefetchManager = prefetchManager;
  }

  public static void injectRemoteConfigurationPrefs(HomeActivity instance,
      RemoteConfigurationPrefs remoteConfigurationPrefs) {
    instance.remoteConfigurationPrefs = remoteConfigurationPrefs;
  }

  public static void injectDashboardRowManager(HomeActivity instance,
      DashboardRowManager dashboardRowManager) {
    instance.dashboardRowManager = dashboardRowManager;
  }
}
