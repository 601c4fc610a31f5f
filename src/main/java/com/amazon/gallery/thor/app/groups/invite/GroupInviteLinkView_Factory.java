/*
 * Dagger factory for GroupInviteLinkView: each get() reads all five providers once and builds a
 * new view, with nothing cached between calls. create builds a factory from providers,
 * provideInstance builds a view from providers, and newGroupInviteLinkView builds one from ready
 * values.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.app.Activity;
import android.content.res.Resources;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupInviteLinkView on each get() call, from the current value of each provider.
 */
public final class GroupInviteLinkView_Factory implements Factory<GroupInviteLinkView> {
  /**
   * The fields hold providers rather than values, so each get() uses whatever each provider
   * returns at that moment.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<GalleryGroup> groupProvider;

  public final Provider<GroupInviteLinkPresenter> presenterProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public GroupInviteLinkView_Factory(
      Provider<Activity> activityProvider,
      Provider<Resources> resourcesProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupInviteLinkPresenter> presenterProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.activityProvider = activityProvider;
    this.resourcesProvider = resourcesProvider;
    this.groupProvider = groupProvider;
    this.presenterProvider = presenterProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public GroupInviteLinkView get() {
    // Delegates to the static provideInstance, so there is a single construction path.
    return provideInstance(activityProvider, resourcesProvider, groupProvider, presenterProvider, globalBusHelperProvider);
  }

  public static GroupInviteLinkView provideInstance(
      Provider<Activity> activityProvider,
      Provider<Resources> resourcesProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupInviteLinkPresenter> presenterProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Arguments follow the constructor's order: activity, resources, group, presenter, then bus
    // helper.
    return new GroupInviteLinkView(activityProvider.get(), resourcesProvider.get(), groupProvider.get(),
        presenterProvider.get(), globalBusHelperProvider.get());
  }

  public static GroupInviteLinkView_Factory create(
      Provider<Activity> activityProvider,
      Provider<Resources> resourcesProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupInviteLinkPresenter> presenterProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Only stores the providers; none is read until get() is called.
    return new GroupInviteLinkView_Factory(activityProvider, resourcesProvider, groupProvider, presenterProvider,
        globalBusHelperProvider);
  }

  public static GroupInviteLinkView newGroupInviteLinkView(
      Activity activity, Resources resources, GalleryGroup group,
      GroupInviteLinkPresenter presenter, GlobalBusHelper globalBusHelper) {
    // Builds a view from ready values and never reads a provider.
    return new GroupInviteLinkView(activity, resources, group, presenter, globalBusHelper);
  }
}
