/*
 * Builds GroupAlbumRenameAction objects through Dagger's Factory interface. Five javax.inject
 * Providers are stored, one for each constructor argument. get() passes them to the static
 * provideInstance, which takes one value from each provider and calls the constructor. create()
 * wraps given providers in a new factory, and no provider is called until get() or provideInstance
 * runs.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupAlbumRenameAction_Factory implements Factory<GroupAlbumRenameAction> {
  /**
   * Providers are kept rather than their values, so each build asks every provider again. Whether
   * the same objects come back depends on the providers' bindings.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public GroupAlbumRenameAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // The constructor only stores references, so no dependency is resolved while the factory is
    // being built.
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
  }

  @Override
  public GroupAlbumRenameAction get() {
    // Each call constructs a new action, because the factory keeps no instance.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider, groupMemberHelperProvider);
  }

  public static GroupAlbumRenameAction provideInstance(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider, Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // Values are fetched in the constructor's parameter order: activity, connectivity, profiler,
    // dialog manager, then member helper. If that constructor changes, this call must change with
    // it.
    return new GroupAlbumRenameAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), dialogManagerProvider.get(), groupMemberHelperProvider.get());
  }

  public static GroupAlbumRenameAction_Factory create(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider, Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // Equivalent to calling the constructor with the same providers, and it does no other work.
    return new GroupAlbumRenameAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider, groupMemberHelperProvider);
  }
}
