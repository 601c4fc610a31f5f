/*
 * Builds CreateSlideshowAction instances for Dagger, holding one javax.inject Provider per
 * constructor argument. get() delegates to the static provideInstance, which calls get() on every
 * provider and passes the results to the action's constructor, so each call returns a new action.
 * The static create method only wraps the given providers in a factory and resolves none of them.
 */
package com.amazon.gallery.thor.slideshow;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSlideshowAction_Factory implements Factory<CreateSlideshowAction> {
  /**
   * Providers are kept instead of their values, so dependencies such as the current Activity are
   * resolved at each get() and not when the factory is built.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  public CreateSlideshowAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CreateSlideshowAction get() {
    // Same result as calling provideInstance directly, which also lets callers build an action
    // from providers without creating a factory.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }

  public static CreateSlideshowAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    // Providers are read in constructor-argument order: activity, connectivity, authentication
    // manager, profiler, family members cache, data manager. An exception from any of them stops
    // construction before the action exists.
    return new CreateSlideshowAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get());
  }

  public static CreateSlideshowAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    // No provider is called here, so nothing is resolved until get().
    return new CreateSlideshowAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }
}
