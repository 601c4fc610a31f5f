/*
 * Static helpers that assign a presenter, metrics helper and logger straight into a
 * DeviceListFragment's package-visible fields; they check nothing, so a null argument leaves the
 * field null.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;

public final class DeviceListFragment_MembersInjector {

  public static void injectPresenter(final DeviceListFragment target,
      final PersonalizedDevicePresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectMetricsHelper(final DeviceListFragment target,
      final DevicePersonalizationMetricsHelper metricsHelper) {
    target.metricsHelper = metricsHelper;
  }

  public static void injectLogger(final DeviceListFragment target, final Logger logger) {
    target.logger = logger;
  }
}
