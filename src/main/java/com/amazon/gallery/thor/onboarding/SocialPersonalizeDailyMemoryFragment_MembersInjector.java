/*
 * Holds one static setter for each injected field of SocialPersonalizeDailyMemoryFragment. Each
 * setter writes the given dependency straight into the matching public field. The fragment's two
 * bus observers have no setter because the fragment builds them itself in onActivityCreated.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.OnboardingDao;

/**
 * The setters do no null checks and can run in any order, since each one writes a separate field.
 */
public final class SocialPersonalizeDailyMemoryFragment_MembersInjector {
  public static void injectGlobalBusHelper(SocialPersonalizeDailyMemoryFragment instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectMessageMailbox(SocialPersonalizeDailyMemoryFragment instance,
      MessageMailbox messageMailbox) {
    instance.messageMailbox = messageMailbox;
  }

  public static void injectNetworkConnectivity(SocialPersonalizeDailyMemoryFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectMetricsHelper(SocialPersonalizeDailyMemoryFragment instance,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectAutoSaveManager(SocialPersonalizeDailyMemoryFragment instance,
      AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }

  public static void injectOnboardingDao(SocialPersonalizeDailyMemoryFragment instance,
      OnboardingDao onboardingDao) {
    instance.onboardingDao = onboardingDao;
  }
}
