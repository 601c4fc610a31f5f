/*
 * Builds GroupSettingsPresenter instances for the dependency graph. get reads the GroupsDAO,
 * group, context, io scheduler and ui scheduler providers on every call and passes them to
 * newGroupSettingsPresenter, so each call yields a new presenter. The two Scheduler providers
 * share a type and are told apart only by position: the fourth argument becomes the io scheduler
 * and the fifth the ui scheduler.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GroupSettingsPresenter_Factory implements Factory<GroupSettingsPresenter> {
  private final Provider<GroupsDAO> groupsDAOProvider;

  private final Provider<GalleryGroup> groupProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public GroupSettingsPresenter_Factory(Provider<GroupsDAO> groupsDAOProvider,
      Provider<GalleryGroup> groupProvider, Provider<Context> contextProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
    this.groupProvider = groupProvider;
    this.contextProvider = contextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GroupSettingsPresenter get() {
    // Swapping the two scheduler providers here would still compile, but requests would run on the
    // ui scheduler and results would arrive on the io one.
    return newGroupSettingsPresenter(groupsDAOProvider.get(), groupProvider.get(), contextProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static GroupSettingsPresenter newGroupSettingsPresenter(GroupsDAO groupsDAO,
      GalleryGroup group, Context context, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new GroupSettingsPresenter(groupsDAO, group, context, ioScheduler, uiScheduler);
  }
}
