/*
 * Supplies RemoveFromGroupAction through a Dagger Factory. get() reads every provider once per
 * call and passes the values to the constructor, so no instance is kept here. create wraps
 * providers into a factory, and newRemoveFromGroupAction builds one from values already in hand.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RemoveFromGroupAction on each get() call, from the current value of each provider.
 */
public final class RemoveFromGroupAction_Factory implements Factory<RemoveFromGroupAction> {
  /**
   * Each provider field is read only inside get(), and its value is fetched again on every call
   * rather than at construction.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public RemoveFromGroupAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }

  @Override
  public RemoveFromGroupAction get() {
    // Delegates to the static provideInstance, so callers that hold only providers use the same
    // build path.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, groupMemberHelperProvider, groupViewMetricsHelperProvider);
  }

  public static RemoveFromGroupAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // Arguments follow the constructor order: activity, connectivity, profiler, member helper,
    // then metrics helper. If any provider throws, the constructor never runs and no action is
    // returned.
    return new RemoveFromGroupAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), groupMemberHelperProvider.get(), groupViewMetricsHelperProvider.get());
  }

  public static RemoveFromGroupAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // Only bundles the providers; none of them is read until get() is called.
    return new RemoveFromGroupAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, groupMemberHelperProvider, groupViewMetricsHelperProvider);
  }

  public static RemoveFromGroupAction newRemoveFromGroupAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      Profiler profiler,
      GroupMemberHelper groupMemberHelper,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    // Skips providers entirely, for callers that already hold the five dependencies.
    return new RemoveFromGroupAction(activity, networkConnectivity, profiler, groupMemberHelper, groupViewMetricsHelper);
  }
}
