/*
 * Assigns each of the activity's four @Inject fields from a supplied instance, with one static
 * method per field. No method checks its argument, so a null leaves that field null, and nothing
 * here imposes an order between the calls.
 */
package com.amazon.gallery.thor.app.groups.list.add;

import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class ShowGroupToAddActivity_MembersInjector {
  public static void injectGroupsView(ShowGroupToAddActivity instance, ShowGroupToAddView groupsView) {
    instance.groupsView = groupsView;
  }

  public static void injectContextBar(ShowGroupToAddActivity instance, GroupContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  public static void injectGroupViewMetricsHelper(ShowGroupToAddActivity instance,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }

  public static void injectGroupsDAO(ShowGroupToAddActivity instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }
}
