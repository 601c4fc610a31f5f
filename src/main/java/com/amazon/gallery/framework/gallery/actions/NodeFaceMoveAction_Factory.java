/*
 * Supplies NodeFaceMoveAction instances through Dagger's Factory interface. Five Providers are
 * held, and each get() pulls one fresh value from every provider and passes them to the action's
 * constructor. The static create builds the factory from providers. The static provideInstance
 * does the construction itself, so it can be called without a factory instance.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NodeFaceMoveAction_Factory implements Factory<NodeFaceMoveAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  public final Provider<EditTagsMetricsHelper> metricsHelperProvider;

  public NodeFaceMoveAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<EditTagsMetricsHelper> metricsHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.metricsHelperProvider = metricsHelperProvider;
  }

  /**
   * Each call builds a new NodeFaceMoveAction and nothing is cached between calls, so two calls
   * yield two actions even when the providers return the same objects.
   */
  @Override
  public NodeFaceMoveAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider, metricsHelperProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order activity,
   * connectivity, profiler, dialog manager, metrics helper. A provider that throws stops
   * construction before the later ones are asked.
   */
  public static NodeFaceMoveAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<EditTagsMetricsHelper> metricsHelperProvider) {
    return new NodeFaceMoveAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), dialogManagerProvider.get(), metricsHelperProvider.get());
  }

  public static NodeFaceMoveAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<EditTagsMetricsHelper> metricsHelperProvider) {
    return new NodeFaceMoveAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider, metricsHelperProvider);
  }
}
