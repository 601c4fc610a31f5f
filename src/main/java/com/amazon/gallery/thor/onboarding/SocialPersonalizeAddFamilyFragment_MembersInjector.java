/*
 * Static helpers, one per injected dependency of SocialPersonalizeAddFamilyFragment, that each
 * write the given value into the fragment's matching public field. They only assign and check
 * nothing.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

public final class SocialPersonalizeAddFamilyFragment_MembersInjector {
  /**
   * The fragment reads these fields in its lifecycle callbacks, so each one remains null until its
   * helper has been called.
   */
  public static void injectNetworkConnectivity(
      SocialPersonalizeAddFamilyFragment instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectGlobalBusHelper(
      SocialPersonalizeAddFamilyFragment instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectMetricsHelper(
      SocialPersonalizeAddFamilyFragment instance,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectDevicePersonalizationDao(
      SocialPersonalizeAddFamilyFragment instance,
      DevicePersonalizationDao devicePersonalizationDao) {
    instance.devicePersonalizationDao = devicePersonalizationDao;
  }

  public static void injectGroupsDAO(
      SocialPersonalizeAddFamilyFragment instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectLogger(SocialPersonalizeAddFamilyFragment instance, Logger logger) {
    // The logger set here is the one the group lookup's error handler writes to.
    instance.logger = logger;
  }
}
