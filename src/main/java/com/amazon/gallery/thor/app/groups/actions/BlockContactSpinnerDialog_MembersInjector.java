package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

/**
 * Sets the injected fields of BlockContactSpinnerDialog directly; each field stays as it is until
 * its setter runs.
 */
public final class BlockContactSpinnerDialog_MembersInjector {
  public static void injectGroupsDAO(BlockContactSpinnerDialog instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectGroupViewMetricsHelper(
      BlockContactSpinnerDialog instance, GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }
}
