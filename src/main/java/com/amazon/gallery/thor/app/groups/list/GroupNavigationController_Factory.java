/*
 * Dagger factory for GroupNavigationController that keeps providers for the activity, view metrics
 * helper, network connectivity and Alexa share helper. get forwards to provideInstance, which
 * reads each provider once per call and builds a new controller, so calls do not share a
 * controller. create wraps the four providers in a new factory without asking any of them for a
 * value.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.app.Activity;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupNavigationController_Factory implements Factory<GroupNavigationController> {
  public final Provider<Activity> activityProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider;

  public GroupNavigationController_Factory(
      Provider<Activity> activityProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider) {
    this.activityProvider = activityProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.groupAlexaShareHelperProvider = groupAlexaShareHelperProvider;
  }

  @Override
  public GroupNavigationController get() {
    return provideInstance(
        activityProvider, groupViewMetricsHelperProvider, networkConnectivityProvider, groupAlexaShareHelperProvider);
  }

  public static GroupNavigationController provideInstance(
      Provider<Activity> activityProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider) {
    // The arguments follow the controller's constructor order. All four types differ, so a
    // misordered argument would fail to compile.
    return new GroupNavigationController(
        activityProvider.get(), groupViewMetricsHelperProvider.get(), networkConnectivityProvider.get(), groupAlexaShareHelperProvider.get());
  }

  public static GroupNavigationController_Factory create(
      Provider<Activity> activityProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider) {
    // Building the factory resolves nothing; dependencies are fetched only when get or
    // provideInstance runs.
    return new GroupNavigationController_Factory(activityProvider, groupViewMetricsHelperProvider, networkConnectivityProvider, groupAlexaShareHelperProvider);
  }
}
