/*
 * Supplies ShowGroupToAddAction. Each get() reads all six providers and constructs a new action,
 * so any sharing of instances lives in the providers, not here. create turns providers into a
 * factory, while newShowGroupToAddAction takes finished values.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShowGroupToAddAction on each get() call, from the current value of each provider.
 */
public final class ShowGroupToAddAction_Factory implements Factory<ShowGroupToAddAction> {
  /**
   * Read once per get() call, as are the five provider fields below.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Metrics helper that recordOnActionMetrics uses to track the start of the add flow.
   */
  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  /**
   * Backs the owner-or-sharer check that isValid makes for cloud items on group views.
   */
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  /**
   * Backs the camera roll setting that isValid checks for items not in the cloud.
   */
  public final Provider<GroupUploadHelper> groupUploadHelperProvider;

  /**
   * Stores the providers as given; no value is fetched until get().
   */
  public ShowGroupToAddAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupUploadHelper> groupUploadHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.groupUploadHelperProvider = groupUploadHelperProvider;
  }

  @Override
  public ShowGroupToAddAction get() {
    // Forwards to provideInstance, so provider-based callers share one build path.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, groupViewMetricsHelperProvider, groupMemberHelperProvider, groupUploadHelperProvider);
  }

  public static ShowGroupToAddAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupUploadHelper> groupUploadHelperProvider) {
    // Argument order matches the constructor: activity, connectivity, profiler, metrics helper,
    // member helper, upload helper. Here the metrics helper comes before the member helper, unlike
    // in RemoveFromGroupAction. A provider that throws ends the build before construction.
    return new ShowGroupToAddAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), groupViewMetricsHelperProvider.get(), groupMemberHelperProvider.get(), groupUploadHelperProvider.get());
  }

  public static ShowGroupToAddAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupUploadHelper> groupUploadHelperProvider) {
    // Creates the factory; the providers stay unread.
    return new ShowGroupToAddAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, groupViewMetricsHelperProvider, groupMemberHelperProvider, groupUploadHelperProvider);
  }

  public static ShowGroupToAddAction newShowGroupToAddAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      Profiler profiler,
      GroupViewMetricsHelper groupViewMetricsHelper,
      GroupMemberHelper groupMemberHelper,
      GroupUploadHelper groupUploadHelper) {
    // Constructs directly from six values already at hand.
    return new ShowGroupToAddAction(activity, networkConnectivity, profiler, groupViewMetricsHelper, groupMemberHelper, groupUploadHelper);
  }
}
