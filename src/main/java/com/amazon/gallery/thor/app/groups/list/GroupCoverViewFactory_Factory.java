/*
 * Dagger factory holding one provider per constructor argument of GroupCoverViewFactory. get
 * delegates to provideInstance, which asks each provider for its value at call time, so every call
 * creates a new factory and reads the activity's resources again. create is the static entry point
 * that wraps the four providers without resolving any of them.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.app.Activity;

import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupCoverViewFactory_Factory implements Factory<GroupCoverViewFactory> {
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public final Provider<Activity> activityProvider;

  public final Provider<DateTextHelper> dateTextHelperProvider;

  public final Provider<LaunchTimeMetrics> launchTimeMetricsProvider;

  public GroupCoverViewFactory_Factory(
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<Activity> activityProvider,
      Provider<DateTextHelper> dateTextHelperProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.activityProvider = activityProvider;
    this.dateTextHelperProvider = dateTextHelperProvider;
    this.launchTimeMetricsProvider = launchTimeMetricsProvider;
  }

  @Override
  public GroupCoverViewFactory get() {
    return provideInstance(
        groupMemberHelperProvider, activityProvider, dateTextHelperProvider, launchTimeMetricsProvider);
  }

  public static GroupCoverViewFactory provideInstance(
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<Activity> activityProvider,
      Provider<DateTextHelper> dateTextHelperProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
    // Providers are queried in the constructor's argument order. Whether the returned objects are
    // shared is decided by the providers, not here.
    return new GroupCoverViewFactory(
        groupMemberHelperProvider.get(), activityProvider.get(), dateTextHelperProvider.get(), launchTimeMetricsProvider.get());
  }

  public static GroupCoverViewFactory_Factory create(
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<Activity> activityProvider,
      Provider<DateTextHelper> dateTextHelperProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
    return new GroupCoverViewFactory_Factory(groupMemberHelperProvider, activityProvider, dateTextHelperProvider, launchTimeMetricsProvider);
  }
}
