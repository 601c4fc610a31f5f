/*
 * Static setters that put the group presenter and group view metrics helper into a
 * ListGroupsActivity instance. Each overwrites its field with no null check.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

public final class ListGroupsActivity_MembersInjector {
  public static void injectPresenter(ListGroupsActivity instance, GroupPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGroupViewMetricsHelper(ListGroupsActivity instance,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }
}
