/*
 * Dagger factory for GroupInviteLinkPresenter: get() reads each provider once and builds a new
 * presenter with no caching, so two get() calls give two presenters. Static helpers let callers
 * create a factory from providers or build a presenter directly from ready values.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new GroupInviteLinkPresenter on each get() call, from the current value of each
 * provider.
 */
public final class GroupInviteLinkPresenter_Factory implements Factory<GroupInviteLinkPresenter> {
  public final Provider<GroupsDAO> groupsDAOProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public GroupInviteLinkPresenter_Factory(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GroupInviteLinkPresenter get() {
    // Delegates to provideInstance, so get() and static callers share one construction path.
    return provideInstance(groupsDAOProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static GroupInviteLinkPresenter provideInstance(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Provider order matters: both schedulers have the same type, so the first becomes the IO
    // scheduler and the second the UI scheduler.
    return new GroupInviteLinkPresenter(groupsDAOProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static GroupInviteLinkPresenter_Factory create(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new GroupInviteLinkPresenter_Factory(groupsDAOProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static GroupInviteLinkPresenter newGroupInviteLinkPresenter(
      GroupsDAO groupsDAO, Scheduler ioScheduler, Scheduler uiScheduler) {
    // Builds a presenter from ready values without reading any provider.
    return new GroupInviteLinkPresenter(groupsDAO, ioScheduler, uiScheduler);
  }
}
