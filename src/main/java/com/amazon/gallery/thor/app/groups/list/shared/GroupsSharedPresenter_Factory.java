/*
 * Supplies GroupsSharedPresenter instances to the injection graph. get() reads the DAO provider
 * and constructs a new presenter on every call, so each injection point gets its own presenter.
 * create wraps a provider, and newGroupsSharedPresenter builds a presenter from a DAO directly.
 */
package com.amazon.gallery.thor.app.groups.list.shared;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupsSharedPresenter on each get() call, from the current value of each provider.
 */
public final class GroupsSharedPresenter_Factory implements Factory<GroupsSharedPresenter> {
  public final Provider<GroupsDAO> groupsDAOProvider;

  public GroupsSharedPresenter_Factory(Provider<GroupsDAO> groupsDAOProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
  }

  @Override
  public GroupsSharedPresenter get() {
    return provideInstance(groupsDAOProvider);
  }

  public static GroupsSharedPresenter provideInstance(Provider<GroupsDAO> groupsDAOProvider) {
    // The provider's own scoping decides whether presenters share one DAO.
    return new GroupsSharedPresenter(groupsDAOProvider.get());
  }

  public static GroupsSharedPresenter_Factory create(Provider<GroupsDAO> groupsDAOProvider) {
    return new GroupsSharedPresenter_Factory(groupsDAOProvider);
  }

  public static GroupsSharedPresenter newGroupsSharedPresenter(GroupsDAO groupsDAO) {
    return new GroupsSharedPresenter(groupsDAO);
  }
}
