/*
 * Static helpers that set each of the four @Inject fields of ConnectDeviceOnboardingFragment on a
 * given instance, one method per field. They write the fields directly, so those fields must stay
 * accessible from this package. Nothing is checked, so a null argument is stored as given.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;

public final class ConnectDeviceOnboardingFragment_MembersInjector {
  public static void injectBffClient(ConnectDeviceOnboardingFragment instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectSoftKeyboardHelper(ConnectDeviceOnboardingFragment instance,
      SoftKeyboardHelper softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }

  public static void injectOnboardingSetupMetricsHelper(ConnectDeviceOnboardingFragment instance,
      OnboardingSetupMetricsHelper onboardingSetupMetricsHelper) {
    instance.onboardingSetupMetricsHelper = onboardingSetupMetricsHelper;
  }

  public static void injectNetworkConnectivity(ConnectDeviceOnboardingFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
