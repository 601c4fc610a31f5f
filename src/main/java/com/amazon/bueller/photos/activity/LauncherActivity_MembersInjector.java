/*
 * Assigns LauncherActivity's customer metrics, launch-source metrics and authentication manager
 * through three independent static setters that keep no state.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

public final class LauncherActivity_MembersInjector {
  /**
   * Writes the value with no null check; a later call replaces it.
   */
  public static void injectCustomerMetricsInfo(LauncherActivity instance,
      CustomerMetricsInfo customerMetricsInfo) {
    instance.customerMetricsInfo = customerMetricsInfo;
  }

  public static void injectLaunchSourceMetrics(LauncherActivity instance,
      LaunchSourceMetrics launchSourceMetrics) {
    instance.launchSourceMetrics = launchSourceMetrics;
  }

  public static void injectAuthenticationManager(LauncherActivity instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
