/*
 * Writes the metrics helper into SocialPersonalizeSelectDeviceFragment's public field.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;

public final class SocialPersonalizeSelectDeviceFragment_MembersInjector {
  public static void injectMetricsHelper(SocialPersonalizeSelectDeviceFragment instance,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}
