/*
 * Supplies NodeFaceAddAction for injection from five providers held in final fields. get() passes
 * them to the static provideInstance, which resolves each one and calls the action's constructor
 * with the results in parameter order. create() builds the factory without resolving anything, and
 * newNodeFaceAddAction builds the action from values the caller already holds.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new NodeFaceAddAction on each get() call, from the current value of each provider.
 */
public final class NodeFaceAddAction_Factory implements Factory<NodeFaceAddAction> {
  /**
   * This provider's value becomes the action's first constructor argument, which the action passes
   * on to SelectionAction.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  public final Provider<EditTagsMetricsHelper> editTagsMetricsHelperProvider;

  public NodeFaceAddAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<EditTagsMetricsHelper> editTagsMetricsHelperProvider) {
    // Stored without null checks; a null provider fails only when get() calls it.
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.editTagsMetricsHelperProvider = editTagsMetricsHelperProvider;
  }

  @Override
  public NodeFaceAddAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider, editTagsMetricsHelperProvider);
  }

  public static NodeFaceAddAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<EditTagsMetricsHelper> editTagsMetricsHelperProvider) {
    // Providers are queried left to right in parameter order, each once per get(); a provider that
    // throws leaves the remaining ones uncalled, and no action is built.
    return new NodeFaceAddAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), dialogManagerProvider.get(), editTagsMetricsHelperProvider.get());
  }

  /**
   * Static creator; it resolves none of the providers.
   */
  public static NodeFaceAddAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<EditTagsMetricsHelper> editTagsMetricsHelperProvider) {
    return new NodeFaceAddAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider, editTagsMetricsHelperProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold all five
   * values.
   */
  public static NodeFaceAddAction newNodeFaceAddAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      Profiler profiler,
      DialogManager dialogManager,
      EditTagsMetricsHelper editTagsMetricsHelper) {
    return new NodeFaceAddAction(activity, networkConnectivity, profiler, dialogManager, editTagsMetricsHelper);
  }
}
