/*
 * Presenters are built through the static newGroupPresenter, which takes the DAO and sort helper
 * directly. get supplies no instance and throws instead.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

public final class GroupPresenter_Factory implements Factory<GroupPresenter> {
  @Override
  public GroupPresenter get() {
    throw new UnsupportedOperationException();
  }

  public static GroupPresenter newGroupPresenter(GroupsDAO groupsDAO,
      GroupSortHelper sortHelper) {
    return new GroupPresenter(groupsDAO, sortHelper);
  }
}
