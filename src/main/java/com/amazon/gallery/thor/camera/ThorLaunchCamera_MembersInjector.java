package com.amazon.gallery.thor.camera;

import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.thor.app.FeatureChecker;

/**
 * Sets the injected fields of ThorLaunchCamera directly; each field stays as it is until its setter
 * runs.
 */
public final class ThorLaunchCamera_MembersInjector {
  public static void injectNavigationMetrics(
      ThorLaunchCamera instance, NavigationMetrics navigationMetrics) {
    instance.navigationMetrics = navigationMetrics;
  }

  public static void injectFeatureChecker(
      ThorLaunchCamera instance, FeatureChecker featureChecker) {
    instance.featureChecker = featureChecker;
  }
}
