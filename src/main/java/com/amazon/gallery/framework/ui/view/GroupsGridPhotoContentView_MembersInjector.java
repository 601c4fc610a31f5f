/*
 * Static setters that store the injected group and groups DAO straight into the public fields of
 * GroupsGridPhotoContentView, with no checks.
 */
package com.amazon.gallery.framework.ui.view;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class GroupsGridPhotoContentView_MembersInjector {
  public static void injectGroup(GroupsGridPhotoContentView instance, GalleryGroup group) {
    instance.group = group;
  }

  public static void injectGroupsDAO(GroupsGridPhotoContentView instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }
}
