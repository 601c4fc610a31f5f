/*
 * Creates ShareToEmailAction instances for dependency injection through dagger's Factory
 * interface. The factory holds eight providers, one for each constructor argument of the action.
 * get forwards them to provideInstance, which calls each provider once for every instance and
 * passes the results to the ShareToEmailAction constructor in a fixed order. create is the static
 * entry point that builds the factory itself from the same eight providers, without resolving any
 * of them.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareToEmailAction_Factory implements Factory<ShareToEmailAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<PrepareMediaItemsHelper> prepareHelperProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider;

  public final Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider;

  /**
   * Only stores the providers, without calling them, so no dependency is resolved until get runs.
   */
  public ShareToEmailAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.profilerProvider = profilerProvider;
    this.prepareHelperProvider = prepareHelperProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.groupImplicitLinkHelperProvider = groupImplicitLinkHelperProvider;
    this.shareStoryVideoWeblabHelperProvider = shareStoryVideoWeblabHelperProvider;
  }

  /**
   * Each call asks every provider for a value again; whether that value is a new object or a
   * shared one depends on how the provider is bound, not on this factory.
   */
  @Override
  public ShareToEmailAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareHelperProvider, accountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }

  /**
   * The eight parameters all have distinct types, so an argument passed to the constructor in the
   * wrong order fails to compile instead of binding the wrong dependency.
   */
  public static ShareToEmailAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    return new ShareToEmailAction(activityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), profilerProvider.get(), prepareHelperProvider.get(), accountStateManagerProvider.get(), groupImplicitLinkHelperProvider.get(), shareStoryVideoWeblabHelperProvider.get());
  }

  /**
   * Static, so a caller can build the factory once and reuse it for many instances; it only stores
   * the providers.
   */
  public static ShareToEmailAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    return new ShareToEmailAction_Factory(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareHelperProvider, accountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }
}
