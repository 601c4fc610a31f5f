/*
 * Supplies OrderPrintsAction for injection from eight providers, one per constructor parameter,
 * held in final fields. get() hands them to the static provideInstance, which resolves each
 * provider once and passes the values positionally to the action's constructor. create() wraps the
 * providers without resolving them, and newOrderPrintsAction builds the action from values the
 * caller already holds. The factory keeps no other state.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new OrderPrintsAction on each get() call, from the current value of each provider.
 */
public final class OrderPrintsAction_Factory implements Factory<OrderPrintsAction> {
  /**
   * This provider's value becomes the action's first constructor argument and reaches
   * MediaItemAction.
   */
  public final Provider<Activity> activityProvider;

  /**
   * The connectivity and profiler values are handed through the action to its superclass rather
   * than stored by the action.
   */
  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<PrintsLaunchHelper> printsLaunchHelperProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public OrderPrintsAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PrintsLaunchHelper> printsLaunchHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Providers are stored as given; a null one is only detected when get() dereferences it.
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.printsLaunchHelperProvider = printsLaunchHelperProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public OrderPrintsAction get() {
    // Forwards to the static method, so the instance path and the static path build the action the
    // same way.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, printsLaunchHelperProvider, globalBusHelperProvider);
  }

  public static OrderPrintsAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PrintsLaunchHelper> printsLaunchHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Java evaluates these get() calls left to right, so the activity is resolved first and the
    // global bus helper last; an exception from any provider ends the call, and no action is
    // created.
    return new OrderPrintsAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get(), printsLaunchHelperProvider.get(), globalBusHelperProvider.get());
  }

  /**
   * Static creator; it resolves none of the providers.
   */
  public static OrderPrintsAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PrintsLaunchHelper> printsLaunchHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new OrderPrintsAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, printsLaunchHelperProvider, globalBusHelperProvider);
  }

  /**
   * Constructs the action directly from resolved values, for callers that bypass the providers.
   */
  public static OrderPrintsAction newOrderPrintsAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      FamilyMembersCache familyMembersCache,
      DataManager dataManager,
      PrintsLaunchHelper printsLaunchHelper,
      GlobalBusHelper globalBusHelper) {
    return new OrderPrintsAction(activity, networkConnectivity, authenticationManager, profiler, familyMembersCache, dataManager, printsLaunchHelper, globalBusHelper);
  }
}
