/*
 * Builds GroupSettingsInvitePresenter instances for the dependency graph. get reads the group,
 * GroupsDAO and io scheduler providers on every call, so each call yields a new presenter.
 * newGroupSettingsInvitePresenter builds one from values already in hand.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GroupSettingsInvitePresenter_Factory implements Factory<GroupSettingsInvitePresenter> {
  private final Provider<GalleryGroup> groupProvider;

  private final Provider<GroupsDAO> groupsDAOProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public GroupSettingsInvitePresenter_Factory(Provider<GalleryGroup> groupProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.groupProvider = groupProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public GroupSettingsInvitePresenter get() {
    // Each provider's get runs on every call; whether the group or DAO is shared depends on how
    // those providers are scoped, not on this factory.
    return newGroupSettingsInvitePresenter(groupProvider.get(), groupsDAOProvider.get(), ioSchedulerProvider.get());
  }

  public static GroupSettingsInvitePresenter newGroupSettingsInvitePresenter(GalleryGroup group,
      GroupsDAO groupsDAO, Scheduler ioScheduler) {
    return new GroupSettingsInvitePresenter(group, groupsDAO, ioScheduler);
  }
}
