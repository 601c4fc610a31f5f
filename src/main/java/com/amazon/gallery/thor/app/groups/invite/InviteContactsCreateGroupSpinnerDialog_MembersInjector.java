/*
 * Static setters that put a GroupsDAO and a metrics helper into an
 * InviteContactsCreateGroupSpinnerDialog's public fields. They do no checks, so a null argument is
 * stored as is.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class InviteContactsCreateGroupSpinnerDialog_MembersInjector {
  public static void injectGroupsDAO(InviteContactsCreateGroupSpinnerDialog dialog, GroupsDAO groupsDAO) {
    dialog.groupsDAO = groupsDAO;
  }

  public static void injectMetricsHelper(
      InviteContactsCreateGroupSpinnerDialog dialog,
      SocialDevicePersonalizationMetricsHelper metricsHelper) {
    dialog.metricsHelper = metricsHelper;
  }
}
