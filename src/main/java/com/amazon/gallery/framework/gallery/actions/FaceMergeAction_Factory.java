/*
 * Provides FaceMergeAction instances through Dagger's Factory interface. The constructor and
 * create only keep the three providers. get() hands them to provideInstance, which calls each
 * provider once and passes activity, connectivity and dialog manager to the FaceMergeAction
 * constructor in that order. newFaceMergeAction builds the same action from values the caller
 * already holds, without providers.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FaceMergeAction on each get() call, from the current value of each provider.
 */
public final class FaceMergeAction_Factory implements Factory<FaceMergeAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  /**
   * Read on every get(), so each action receives the dialog manager this provider returns at that
   * call.
   */
  public final Provider<DialogManager> dialogManagerProvider;

  public FaceMergeAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public FaceMergeAction get() {
    // Shares the static construction step, so both paths build the action the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, dialogManagerProvider);
  }

  public static FaceMergeAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider) {
    // One call to each provider per action. If any of them throws, no action is created.
    return new FaceMergeAction(activityProvider.get(), networkConnectivityProvider.get(), dialogManagerProvider.get());
  }

  public static FaceMergeAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider) {
    // Stores the providers only; their first use is on get().
    return new FaceMergeAction_Factory(activityProvider, networkConnectivityProvider, dialogManagerProvider);
  }

  public static FaceMergeAction newFaceMergeAction(
      Activity activity, NetworkConnectivity networkConnectivity, DialogManager dialogManager) {
    // Builds the action from already resolved values, with no provider call.
    return new FaceMergeAction(activity, networkConnectivity, dialogManager);
  }
}
