package com.amazon.gallery.thor.app.groups.list.shared;

/**
 * Sets the injected fields of GroupsSharedActivity directly; each field stays as it is until its
 * setter runs.
 */
public final class GroupsSharedActivity_MembersInjector {
  public static void injectGroupsView(GroupsSharedActivity instance, GroupsSharedView groupsView) {
    instance.groupsView = groupsView;
  }
}
