/*
 * Static setters that assign each of the four injected helpers of GroupsGridGalleryContentView
 * directly to its public field, one method per field. There are no null checks, so whatever the
 * caller passes, null included, is stored as is. The view's binding code can rely on these fields
 * only after these setters have run.
 */
package com.amazon.gallery.framework.ui.view;

import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;

public final class GroupsGridGalleryContentView_MembersInjector {
  public static void injectGroupMemberHelper(GroupsGridGalleryContentView instance,
      GroupMemberHelper groupMemberHelper) {
    instance.groupMemberHelper = groupMemberHelper;
  }

  public static void injectDateTextHelper(GroupsGridGalleryContentView instance,
      DateTextHelper dateTextHelper) {
    instance.dateTextHelper = dateTextHelper;
  }

  public static void injectImageLoader(GroupsGridGalleryContentView instance,
      GroupImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectGroupSortHelper(GroupsGridGalleryContentView instance,
      GroupMediaSortHelper groupSortHelper) {
    instance.groupSortHelper = groupSortHelper;
  }
}
