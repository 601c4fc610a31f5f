/*
 * Creates SimpleChooserAction instances for dependency injection through dagger's Factory
 * interface. It keeps five providers matching the action's constructor. get hands them to the
 * static provideInstance, which calls each provider once and passes the activity, network
 * connectivity, profiler, family members cache and data manager to the constructor in that order.
 * The static create method builds the factory from the same five providers without resolving any
 * of them.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleChooserAction_Factory implements Factory<SimpleChooserAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public SimpleChooserAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Builds a new SimpleChooserAction on every call, so actions from one factory share only what
   * the providers themselves return.
   */
  @Override
  public SimpleChooserAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }

  /**
   * All five parameter types are distinct, so an argument passed in the wrong order fails to
   * compile instead of binding the wrong dependency.
   */
  public static SimpleChooserAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    return new SimpleChooserAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get());
  }

  /**
   * Static, so the factory can be built once from the providers and reused; construction resolves
   * nothing.
   */
  public static SimpleChooserAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    return new SimpleChooserAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }
}
