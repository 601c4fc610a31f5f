/*
 * Static setters that assign the metrics helper, DAO, connectivity and mailbox dependencies into
 * the confirm activity's public fields, one method per field; the two bus observers and the
 * context output are set by the activity itself.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.OnboardingDao;

public final class DevicePersonalizeConfirmActivity_MembersInjector
{
  public static void injectMessageMailbox(DevicePersonalizeConfirmActivity instance,
      MessageMailbox messageMailbox) {
    instance.messageMailbox = messageMailbox;
  }

  public static void injectNetworkConnectivity(DevicePersonalizeConfirmActivity instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectMetricsHelper(DevicePersonalizeConfirmActivity instance,
      DevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectOnboardingDao(DevicePersonalizeConfirmActivity instance,
      OnboardingDao onboardingDao) {
    instance.onboardingDao = onboardingDao;
  }
}
