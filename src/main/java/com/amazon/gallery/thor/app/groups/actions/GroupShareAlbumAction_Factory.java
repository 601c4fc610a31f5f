/*
 * Lets dependency injection build GroupShareAlbumAction. The constructor stores six providers, and
 * get() reads each once, in constructor order, to make a new action every time. create() wraps
 * providers in a factory, and provideInstance() holds the shared read-and-construct step.
 * newGroupShareAlbumAction() takes plain values for callers that already hold them.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupShareAlbumAction on each get() call, from the current value of each provider.
 */
public final class GroupShareAlbumAction_Factory implements Factory<GroupShareAlbumAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  /**
   * Passed through to the ShareAlbumAction constructor.
   */
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Provides the helper that canExecute() uses to check that the user owns every selected album.
   */
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  /**
   * Passed only to the ShareAlbumAction constructor; GroupShareAlbumAction keeps no field of its
   * own for it.
   */
  public final Provider<AccountStateManager> accountStateManagerProvider;

  public GroupShareAlbumAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
  }

  @Override
  public GroupShareAlbumAction get() {
    // Delegates to provideInstance() so that the factory path and the static path build actions
    // the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, groupMemberHelperProvider, accountStateManagerProvider);
  }

  public static GroupShareAlbumAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider) {
    // Each provider is read once per call; this method keeps nothing between calls.
    return new GroupShareAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), groupMemberHelperProvider.get(), accountStateManagerProvider.get());
  }

  public static GroupShareAlbumAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider) {
    // Only stores the providers; nothing is read until get() runs.
    return new GroupShareAlbumAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, groupMemberHelperProvider, accountStateManagerProvider);
  }

  public static GroupShareAlbumAction newGroupShareAlbumAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      GroupMemberHelper groupMemberHelper,
      AccountStateManager accountStateManager) {
    // Skips providers; the arguments reach the constructor in the same order.
    return new GroupShareAlbumAction(activity, networkConnectivity, authenticationManager, profiler, groupMemberHelper, accountStateManager);
  }
}
