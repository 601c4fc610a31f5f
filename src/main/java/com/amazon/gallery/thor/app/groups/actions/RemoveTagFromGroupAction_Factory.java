/*
 * Supplies RemoveTagFromGroupAction objects. get() pulls a value from each of the six providers
 * and builds a fresh action, so two calls yield two actions unless the providers themselves share
 * instances. create wraps a set of providers into a factory, and newRemoveTagFromGroupAction
 * builds straight from values.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RemoveTagFromGroupAction on each get() call, from the current value of each
 * provider.
 */
public final class RemoveTagFromGroupAction_Factory implements Factory<RemoveTagFromGroupAction> {
  /**
   * Like the other provider fields, this one is read only in get(), never at construction.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  /**
   * The authentication manager goes through to the AlbumTagAction superclass along with
   * connectivity, the label and the profiler.
   */
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Supplies the ownership check that canExecute applies to every tag.
   */
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  /**
   * No provider is read here, so each value is first fetched in get().
   */
  public RemoveTagFromGroupAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }

  @Override
  public RemoveTagFromGroupAction get() {
    // Reuses provideInstance, so callers holding only providers get the same build.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, groupMemberHelperProvider, groupViewMetricsHelperProvider);
  }

  public static RemoveTagFromGroupAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // Arguments follow the constructor order: activity, connectivity, authentication manager,
    // profiler, member helper, metrics helper. Each provider is read exactly once per call, and a
    // provider that throws stops the build before the constructor runs.
    return new RemoveTagFromGroupAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), groupMemberHelperProvider.get(), groupViewMetricsHelperProvider.get());
  }

  public static RemoveTagFromGroupAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // Bundles the providers into a factory without reading any of them.
    return new RemoveTagFromGroupAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, groupMemberHelperProvider, groupViewMetricsHelperProvider);
  }

  public static RemoveTagFromGroupAction newRemoveTagFromGroupAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      GroupMemberHelper groupMemberHelper,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    // Builds directly from the six values, with no provider in between.
    return new RemoveTagFromGroupAction(activity, networkConnectivity, authenticationManager, profiler, groupMemberHelper, groupViewMetricsHelper);
  }
}
