/*
 * Dagger factory that builds ShowGroupToAddTagAction from six injected providers. create wraps the
 * providers in a factory, and get hands them to the static provideInstance, which resolves each
 * one and calls the constructor. Each get call makes a new action, and each provider is asked for
 * its value at that moment.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can request the action through get.
 */
public final class ShowGroupToAddTagAction_Factory implements Factory<ShowGroupToAddTagAction> {
  /**
   * The six provider fields are set once in the constructor and passed unchanged to
   * provideInstance on every get. Their order matches the action's constructor parameters.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public ShowGroupToAddTagAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so each call resolves them again and
   * builds a separate ShowGroupToAddTagAction.
   */
  @Override
  public ShowGroupToAddTagAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, groupViewMetricsHelperProvider, groupMemberHelperProvider);
  }

  /**
   * Calls get on every provider in constructor order. If any provider fails, no action is built.
   */
  public static ShowGroupToAddTagAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    return new ShowGroupToAddTagAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), groupViewMetricsHelperProvider.get(), groupMemberHelperProvider.get());
  }

  /**
   * Static entry point the generated component uses to build the factory. It adds no behavior
   * beyond the constructor.
   */
  public static ShowGroupToAddTagAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    return new ShowGroupToAddTagAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, groupViewMetricsHelperProvider, groupMemberHelperProvider);
  }
}
