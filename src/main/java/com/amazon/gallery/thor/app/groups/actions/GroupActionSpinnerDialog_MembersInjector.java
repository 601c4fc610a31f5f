/*
 * Assigns each of the dialog's three dependencies directly to its matching public field, with no
 * null checks, so a null argument leaves that field null until it is first used.
 */
package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

public final class GroupActionSpinnerDialog_MembersInjector {
  public static void injectGroupsDAO(GroupActionSpinnerDialog instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectGroupUploadHelper(GroupActionSpinnerDialog instance,
      GroupUploadHelper groupUploadHelper) {
    instance.groupUploadHelper = groupUploadHelper;
  }

  public static void injectGlobalBusHelper(GroupActionSpinnerDialog instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
