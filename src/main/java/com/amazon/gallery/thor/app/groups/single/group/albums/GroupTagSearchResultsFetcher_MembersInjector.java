/*
 * Assigns the two injected fields of GroupTagSearchResultsFetcher, profiler and groupsDAO,
 * directly; each static method writes one field and checks nothing.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class GroupTagSearchResultsFetcher_MembersInjector {
  public static void injectProfiler(GroupTagSearchResultsFetcher instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectGroupsDAO(GroupTagSearchResultsFetcher instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }
}
