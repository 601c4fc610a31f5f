/*
 * Wires AddTagToGroupAction into Dagger from six providers. The constructor only stores them.
 * get() forwards them to provideInstance, which reads each provider and calls the action's
 * constructor. create() and newAddTagToGroupAction serve callers that hold providers or plain
 * values.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AddTagToGroupAction on each get() call, from the current value of each provider.
 */
public final class AddTagToGroupAction_Factory implements Factory<AddTagToGroupAction> {
  /**
   * These providers are public and final, and each one is read once for every action built.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  /**
   * No provider is read until an action is built.
   */
  public AddTagToGroupAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.addToGroupFamilyAlertHelperProvider = addToGroupFamilyAlertHelperProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }

  @Override
  public AddTagToGroupAction get() {
    // Delegates so that get() and provideInstance share one construction path.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, addToGroupFamilyAlertHelperProvider, groupViewMetricsHelperProvider);
  }

  /**
   * Reads the providers left to right in constructor order; if any provider throws, construction
   * stops before the action exists.
   */
  public static AddTagToGroupAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // A new Activity value is read for each action, so each action is bound to whatever activity
    // the provider returns at that moment.
    return new AddTagToGroupAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), addToGroupFamilyAlertHelperProvider.get(), groupViewMetricsHelperProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached between factories.
   */
  public static AddTagToGroupAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    return new AddTagToGroupAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, addToGroupFamilyAlertHelperProvider, groupViewMetricsHelperProvider);
  }

  /**
   * Takes the six dependencies directly and calls the constructor with no provider lookup.
   */
  public static AddTagToGroupAction newAddTagToGroupAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    // The argument order matches the constructor: activity, connectivity, authentication,
    // profiler, alert helper, metrics helper.
    return new AddTagToGroupAction(activity, networkConnectivity, authenticationManager, profiler, addToGroupFamilyAlertHelper, groupViewMetricsHelper);
  }
}
