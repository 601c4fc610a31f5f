/*
 * Lets dependency injection build ChooseGroupToAddAction. The constructor stores five providers,
 * and get() reads each of them once, in constructor order, to make a fresh action. create() wraps
 * providers in a factory, provideInstance() holds the shared read-and-construct step, and
 * newChooseGroupToAddAction() takes plain values for callers that already have them.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ChooseGroupToAddAction on each get() call, from the current value of each provider.
 */
public final class ChooseGroupToAddAction_Factory implements Factory<ChooseGroupToAddAction> {
  /**
   * The activity this yields is the one whose intent the action reads and which it finishes after
   * starting the comment screen.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  /**
   * Provides the helper that gates adding TAG items behind the family check.
   */
  public final Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider;

  public ChooseGroupToAddAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    this.addToGroupFamilyAlertHelperProvider = addToGroupFamilyAlertHelperProvider;
  }

  @Override
  public ChooseGroupToAddAction get() {
    // No caching: each call builds a new action, so actions share state only if a provider returns
    // shared objects.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, groupViewMetricsHelperProvider, addToGroupFamilyAlertHelperProvider);
  }

  public static ChooseGroupToAddAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider) {
    // Each provider is read exactly once per call, in the constructor's parameter order.
    return new ChooseGroupToAddAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), groupViewMetricsHelperProvider.get(), addToGroupFamilyAlertHelperProvider.get());
  }

  public static ChooseGroupToAddAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<AddToGroupFamilyAlertHelper> addToGroupFamilyAlertHelperProvider) {
    // Only stores the providers; none is read until get() runs.
    return new ChooseGroupToAddAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, groupViewMetricsHelperProvider, addToGroupFamilyAlertHelperProvider);
  }

  public static ChooseGroupToAddAction newChooseGroupToAddAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      Profiler profiler,
      GroupViewMetricsHelper groupViewMetricsHelper,
      AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper) {
    // Skips providers; the values go straight to the constructor.
    return new ChooseGroupToAddAction(activity, networkConnectivity, profiler, groupViewMetricsHelper, addToGroupFamilyAlertHelper);
  }
}
