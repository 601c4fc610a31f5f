package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

/**
 * Sets the injected fields of LeaveGroupDialogFragment directly; each field stays as it is until
 * its setter runs.
 */
public final class LeaveGroupDialogFragment_MembersInjector {
  public static void injectMemberHelper(
      LeaveGroupDialogFragment instance, GroupMemberHelper memberHelper) {
    instance.memberHelper = memberHelper;
  }

  public static void injectGroupViewMetricsHelper(
      LeaveGroupDialogFragment instance, GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }
}
