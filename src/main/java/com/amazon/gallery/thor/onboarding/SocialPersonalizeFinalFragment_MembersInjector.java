/*
 * Writes the metrics helper and the bus helper of SocialPersonalizeFinalFragment into its public
 * fields; the fragment triggers this through inject in onActivityCreated.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;

public final class SocialPersonalizeFinalFragment_MembersInjector {
  public static void injectMetricsHelper(SocialPersonalizeFinalFragment instance,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectGlobalBusHelper(SocialPersonalizeFinalFragment instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
