/*
 * Lets Dagger create GroupRemoveMediaFromAlbumAction objects through the Factory interface. Six
 * javax.inject Providers are stored, one per constructor argument. get() passes them to
 * provideInstance, which takes one value from each provider and builds a new action. create()
 * returns a factory over the given providers, and no provider is called before an action is
 * requested.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRemoveMediaFromAlbumAction_Factory implements Factory<GroupRemoveMediaFromAlbumAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Its value feeds the ownership test in canExecute and is not passed to
   * RemoveMediaFromAlbumAction.
   */
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  /**
   * The constructor only stores references, so no provider is invoked here.
   */
  public GroupRemoveMediaFromAlbumAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
  }

  @Override
  public GroupRemoveMediaFromAlbumAction get() {
    // A new action is built on every call, because the factory keeps no instance.
    return provideInstance(activityProvider, networkConnectivityProvider, dialogManagerProvider, mediaItemDaoProvider, profilerProvider, groupMemberHelperProvider);
  }

  public static GroupRemoveMediaFromAlbumAction provideInstance(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider, Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // This constructor puts the dialog manager and DAO before the profiler, unlike the rename
    // action's constructor. The provider order here must follow this constructor.
    return new GroupRemoveMediaFromAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), dialogManagerProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get(), groupMemberHelperProvider.get());
  }

  public static GroupRemoveMediaFromAlbumAction_Factory create(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider, Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // Static entry point that is equivalent to calling the constructor with the same six
    // providers.
    return new GroupRemoveMediaFromAlbumAction_Factory(activityProvider, networkConnectivityProvider, dialogManagerProvider, mediaItemDaoProvider, profilerProvider, groupMemberHelperProvider);
  }
}
