/*
 * Builds DeleteTagAction objects for Dagger from three providers: an Activity, a
 * NetworkConnectivity and a Profiler. create wraps the providers in a factory, and each get call
 * passes them to provideInstance. provideInstance asks every provider for a value and hands the
 * three values to the DeleteTagAction constructor in that order.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTagAction_Factory implements Factory<DeleteTagAction> {
  /**
   * The three provider fields are fixed at construction and read on every get call; they are never
   * swapped afterwards.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public DeleteTagAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public DeleteTagAction get() {
    // Each call builds a new DeleteTagAction, so instances are not cached here.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  /**
   * Static so the object can also be built straight from providers without a factory instance;
   * each provider's get is called once per build.
   */
  public static DeleteTagAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    return new DeleteTagAction(activityProvider.get(),
        networkConnectivityProvider.get(),
        profilerProvider.get());
  }

  /**
   * Only wraps the given providers; nothing is resolved until get is called.
   */
  public static DeleteTagAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    return new DeleteTagAction_Factory(activityProvider,
        networkConnectivityProvider,
        profilerProvider);
  }
}
