/*
 * Implements Dagger's Factory for the members presenter, pulling its two dependencies from
 * providers.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GroupMembersPresenter_Factory implements Factory<GroupMembersPresenter> {
  private final Provider<GroupsDAO> groupsDAOProvider;

  private final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public GroupMembersPresenter_Factory(Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
  }

  /**
   * Lets callers build the presenter directly from instances without going through providers.
   */
  public static GroupMembersPresenter newGroupMembersPresenter(GroupsDAO groupsDAO,
      GroupMemberHelper groupMemberHelper) {
    return new GroupMembersPresenter(groupsDAO, groupMemberHelper);
  }

  @Override
  public GroupMembersPresenter get() {
    // Each call reads both providers again and returns a new presenter, not a cached one.
    return newGroupMembersPresenter(groupsDAOProvider.get(), groupMemberHelperProvider.get());
  }
}
