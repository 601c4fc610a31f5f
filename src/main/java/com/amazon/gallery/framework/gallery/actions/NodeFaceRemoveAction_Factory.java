/*
 * Supplies NodeFaceRemoveAction instances through Dagger's Factory interface from four held
 * Providers. get() reads one value from each provider on every call and constructs a new action.
 * The static create wraps providers into a factory, and the static provideInstance builds an
 * action directly.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NodeFaceRemoveAction_Factory implements Factory<NodeFaceRemoveAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  /**
   * The providers are stored as given and are not queried until get() runs.
   */
  public NodeFaceRemoveAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  /**
   * No instance is cached, so each call returns a distinct action.
   */
  @Override
  public NodeFaceRemoveAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider);
  }

  /**
   * Providers are queried left to right, activity first and dialog manager last, matching the
   * action constructor's parameter order. An exception from one provider stops the rest.
   */
  public static NodeFaceRemoveAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider) {
    return new NodeFaceRemoveAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), dialogManagerProvider.get());
  }

  public static NodeFaceRemoveAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<DialogManager> dialogManagerProvider) {
    return new NodeFaceRemoveAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider);
  }
}
