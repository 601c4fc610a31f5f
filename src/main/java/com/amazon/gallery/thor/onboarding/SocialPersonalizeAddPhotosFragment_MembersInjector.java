/*
 * Static helpers, one per injected dependency of SocialPersonalizeAddPhotosFragment, that each
 * write the given value into the fragment's matching public field without any check.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;

public final class SocialPersonalizeAddPhotosFragment_MembersInjector {
  /**
   * The mailbox stored here is registered, unregistered and destroyed by the fragment's lifecycle
   * methods, so it must be set before they run.
   */
  public static void injectMessageMailbox(
      SocialPersonalizeAddPhotosFragment instance, MessageMailbox messageMailbox) {
    instance.messageMailbox = messageMailbox;
  }

  public static void injectGlobalBusHelper(
      SocialPersonalizeAddPhotosFragment instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectNetworkConnectivity(
      SocialPersonalizeAddPhotosFragment instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectMetricsHelper(
      SocialPersonalizeAddPhotosFragment instance,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}
