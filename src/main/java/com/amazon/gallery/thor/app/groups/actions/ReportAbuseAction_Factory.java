/*
 * Supplies ReportAbuseAction. get() reads all three providers on every call and builds a new
 * action. create wraps providers into a factory, and newReportAbuseAction builds from plain
 * values.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReportAbuseAction on each get() call, from the current value of each provider.
 */
public final class ReportAbuseAction_Factory implements Factory<ReportAbuseAction> {
  /**
   * Read only in get(), once for each action built, like the two fields below.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Keeps the providers without reading them.
   */
  public ReportAbuseAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ReportAbuseAction get() {
    // Forwards to provideInstance, so provider-based callers share one build path.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static ReportAbuseAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Arguments follow the constructor order: activity, connectivity, profiler. If a provider
    // throws, no action is built.
    return new ReportAbuseAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }

  public static ReportAbuseAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // No provider is read here; that waits until get().
    return new ReportAbuseAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static ReportAbuseAction newReportAbuseAction(
      Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler) {
    // For callers that already hold the three values and need no providers.
    return new ReportAbuseAction(activity, networkConnectivity, profiler);
  }
}
