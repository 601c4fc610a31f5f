/*
 * Setters Dagger uses to inject AddCommentToNodesActivity's groupsDAO, imageLoader and
 * groupViewMetricsHelper fields.
 */
package com.amazon.gallery.thor.app.groups.choose;

import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class AddCommentToNodesActivity_MembersInjector {
  /**
   * Each method assigns one public field directly, which is why the activity declares those fields
   * public.
   */
  public static void injectGroupsDAO(AddCommentToNodesActivity instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectImageLoader(AddCommentToNodesActivity instance,
      GroupMemberImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectGroupViewMetricsHelper(AddCommentToNodesActivity instance,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }
}
