/*
 * Dagger factory that builds a GroupVersionPoller from three providers. It asks each provider for
 * a value on every get() call, so each call returns a new poller holding whatever group, DAO and
 * configuration view model the providers supply at that moment. The static newGroupVersionPoller
 * builds a poller directly from ready instances, without the providers.
 */
package com.amazon.gallery.thor.app.groups.events;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.config.control.GroupRemoteConfigurationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupVersionPoller_Factory implements Factory<GroupVersionPoller> {
  private final Provider<GalleryGroup> groupProvider;
  private final Provider<GroupsDAO> groupsDAOProvider;
  private final Provider<GroupRemoteConfigurationViewModel> remoteConfigurationViewModelProvider;

  public GroupVersionPoller_Factory(Provider<GalleryGroup> groupProvider, Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupRemoteConfigurationViewModel> remoteConfigurationViewModelProvider) {
    this.groupProvider = groupProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.remoteConfigurationViewModelProvider = remoteConfigurationViewModelProvider;
  }

  @Override
  public GroupVersionPoller get() {
    return newGroupVersionPoller(groupProvider.get(), groupsDAOProvider.get(),
        remoteConfigurationViewModelProvider.get());
  }

  public static GroupVersionPoller newGroupVersionPoller(GalleryGroup group, GroupsDAO groupsDAO,
      GroupRemoteConfigurationViewModel remoteConfigurationViewModel) {
    return new GroupVersionPoller(group, groupsDAO, remoteConfigurationViewModel);
  }
}
