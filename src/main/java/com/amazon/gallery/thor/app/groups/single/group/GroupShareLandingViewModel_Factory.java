/*
 * Builds a GroupShareLandingViewModel for dependency injection by pulling a GroupsDAO from the
 * held provider each time one is requested.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupShareLandingViewModel_Factory implements Factory<GroupShareLandingViewModel> {
  public final Provider<GroupsDAO> groupsDAOProvider;

  public GroupShareLandingViewModel_Factory(Provider<GroupsDAO> groupsDAOProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
  }

  @Override
  public GroupShareLandingViewModel get() {
    return provideInstance(groupsDAOProvider);
  }

  /**
   * Asks the provider for a GroupsDAO on every call, so whether view models share one DAO depends
   * on how that provider is scoped.
   */
  public static GroupShareLandingViewModel provideInstance(Provider<GroupsDAO> groupsDAOProvider) {
    return new GroupShareLandingViewModel(groupsDAOProvider.get());
  }

  public static GroupShareLandingViewModel_Factory create(
      Provider<GroupsDAO> groupsDAOProvider) {
    return new GroupShareLandingViewModel_Factory(groupsDAOProvider);
  }
}
