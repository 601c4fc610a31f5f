/*
 * Static setters that put the metrics helper, groups DAO, Alexa contacts opt-in helper and logger
 * into SocialDevicePersonalizeActivity's fields. They only assign references. groupsDAO,
 * alexaContactsOptInHelper and logger must be set before getProfileToUpdateCache runs, and
 * metricsHelper is needed when back is pressed.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;

public final class SocialDevicePersonalizeActivity_MembersInjector {
  public static void injectMetricsHelper(SocialDevicePersonalizeActivity instance,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectGroupsDAO(SocialDevicePersonalizeActivity instance,
      GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectAlexaContactsOptInHelper(SocialDevicePersonalizeActivity instance,
      AlexaContactsOptInHelper alexaContactsOptInHelper) {
    instance.alexaContactsOptInHelper = alexaContactsOptInHelper;
  }

  public static void injectLogger(SocialDevicePersonalizeActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
