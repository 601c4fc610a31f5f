/*
 * Turns a provider of GroupsDAO into GetGroupPresenter instances. get() defers to provideInstance,
 * which reads the provider once per call, while newGetGroupPresenter takes a DAO the caller
 * already holds.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GetGroupPresenter on each get() call, from the current value of each provider.
 */
public final class GetGroupPresenter_Factory implements Factory<GetGroupPresenter> {
  public final Provider<GroupsDAO> groupsDAOProvider;

  public GetGroupPresenter_Factory(Provider<GroupsDAO> groupsDAOProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
  }

  @Override
  public GetGroupPresenter get() {
    return provideInstance(groupsDAOProvider);
  }

  public static GetGroupPresenter provideInstance(Provider<GroupsDAO> groupsDAOProvider) {
    return new GetGroupPresenter(groupsDAOProvider.get());
  }

  /**
   * Only stores the provider; no DAO is requested until get() runs.
   */
  public static GetGroupPresenter_Factory create(Provider<GroupsDAO> groupsDAOProvider) {
    return new GetGroupPresenter_Factory(groupsDAOProvider);
  }

  public static GetGroupPresenter newGetGroupPresenter(GroupsDAO groupsDAO) {
    return new GetGroupPresenter(groupsDAO);
  }
}
