/*
 * Each static method assigns one dependency to the matching public @Inject field of the given
 * TabletOnboardingActivity, which is why those fields are public. The methods do no null checks,
 * so a dependency left unset stays null and fails only when the activity first uses it, for
 * example determineCustomerStatus in onCreate.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;
import com.amazon.gallery.thor.config.control.OnboardingRemoteConfigurationViewModel;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

/**
 * Holds no state. The eight static methods are independent and may be called in any order, but the
 * fields onCreate reads, such as determineCustomerStatus and onboardingSetupMetricsHelper, must be
 * set before it runs.
 */
public final class TabletOnboardingActivity_MembersInjector {
  public static void injectCustomer3PAppInfoDAO(TabletOnboardingActivity instance,
      Customer3PAppInfoDAO customer3PAppInfoDAO) {
    instance.customer3PAppInfoDAO = customer3PAppInfoDAO;
  }

  public static void injectRemoteConfigurationViewModel(TabletOnboardingActivity instance,
      OnboardingRemoteConfigurationViewModel remoteConfigurationViewModel) {
    instance.remoteConfigurationViewModel = remoteConfigurationViewModel;
  }

  public static void injectDetermineCustomerStatus(TabletOnboardingActivity instance,
      DetermineCustomerStatus determineCustomerStatus) {
    instance.determineCustomerStatus = determineCustomerStatus;
  }

  public static void injectOnboardingSetupMetricsHelper(TabletOnboardingActivity instance,
      OnboardingSetupMetricsHelper onboardingSetupMetricsHelper) {
    instance.onboardingSetupMetricsHelper = onboardingSetupMetricsHelper;
  }

  public static void injectSoftKeyboardHelper(TabletOnboardingActivity instance,
      SoftKeyboardHelper softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }

  public static void injectBffClient(TabletOnboardingActivity instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectUpsellHelper(TabletOnboardingActivity instance, UpsellHelper upsellHelper) {
    instance.upsellHelper = upsellHelper;
  }

  /**
   * fetchEmailAddress reads the user's address from this object on an io thread.
   */
  public static void injectPandaCalls(TabletOnboardingActivity instance, PandaCalls pandaCalls) {
    instance.pandaCalls = pandaCalls;
  }
}
