package com.amazon.gallery.framework.gallery.dialog;

import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;

/**
 * Sets the injected fields of DpsFinishPersonalizingDialog directly; each field stays as it is
 * until its setter runs.
 */
public final class DpsFinishPersonalizingDialog_MembersInjector {
  public static void injectMetricHelper(
      DpsFinishPersonalizingDialog instance, DevicePersonalizationMetricsHelper metricHelper) {
    instance.metricHelper = metricHelper;
  }
}
