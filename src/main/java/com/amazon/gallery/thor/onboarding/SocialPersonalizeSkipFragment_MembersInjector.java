/*
 * Writes the metrics helper into SocialPersonalizeSkipFragment's public field.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;

public final class SocialPersonalizeSkipFragment_MembersInjector {
  public static void injectMetricsHelper(SocialPersonalizeSkipFragment instance,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}
