/*
 * Builds AddPhotoAction instances for dependency injection from six providers, one per constructor
 * argument. create stores the providers in a factory, and get passes them to provideInstance,
 * which pulls one value from each and calls the constructor. newAddPhotoAction builds an action
 * directly from values the caller already holds. No instance is kept, so each get() returns a new
 * action.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AddPhotoAction on each get() call, from the current value of each provider.
 */
public final class AddPhotoAction_Factory implements Factory<AddPhotoAction> {
  /**
   * The providers are kept and queried only when get() runs, not when the factory is made.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * The arguments line up one to one with AddPhotoAction's constructor, in the same order.
   */
  public AddPhotoAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddPhotoAction get() {
    // Delegates to the static builder so both paths share one construction.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }

  public static AddPhotoAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    // Each provider's get() is called once per action, in constructor order: activity,
    // connectivity, authentication, profiler, family cache, data manager. Whether two actions
    // share a value depends on the provider.
    return new AddPhotoAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get());
  }

  /**
   * The entry point for wiring. It checks nothing, so a null provider fails only when get() runs.
   */
  public static AddPhotoAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AddPhotoAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }

  public static AddPhotoAction newAddPhotoAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      FamilyMembersCache familyMembersCache,
      DataManager dataManager) {
    // For callers that already hold the values; no provider is involved.
    return new AddPhotoAction(activity, networkConnectivity, authenticationManager, profiler, familyMembersCache, dataManager);
  }
}
