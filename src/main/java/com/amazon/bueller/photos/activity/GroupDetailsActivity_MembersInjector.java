/*
 * Each static method writes one dependency into the matching public @Inject field of a
 * GroupDetailsActivity. This works only because those fields are public. No value is checked, so a
 * null argument is stored as it is.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;

public final class GroupDetailsActivity_MembersInjector {
  public static void injectGroupPresenter(GroupDetailsActivity instance,
      GroupGalleryContentPresenter groupPresenter) {
    instance.groupPresenter = groupPresenter;
  }

  public static void injectGroupsDAO(GroupDetailsActivity instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectGroupViewMetricsHelper(GroupDetailsActivity instance,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }
}
