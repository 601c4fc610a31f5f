/*
 * Builds DirectShareAction objects for Dagger from eight providers: activity, connectivity, demo
 * manager, profiler, media-preparation helper, account state, group link helper and share-story
 * helper. create wraps the providers in a factory. get passes them to provideInstance, which asks
 * each provider for a value and calls the DirectShareAction constructor with the values in the
 * same order.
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

public final class DirectShareAction_Factory implements Factory<DirectShareAction> {
  /**
   * The eight provider fields are final and set once by the constructor; each get call reads all
   * of them.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<PrepareMediaItemsHelper> prepareHelperProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider;

  public final Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider;

  /**
   * Only stores the providers; no provider is asked for a value until get or provideInstance runs.
   */
  public DirectShareAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<Profiler> profilerProvider,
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

  @Override
  public DirectShareAction get() {
    // Each call builds a new DirectShareAction and calls every provider once, so any sharing of
    // instances depends on the providers.
    return provideInstance(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareHelperProvider, accountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }

  /**
   * The arguments are passed in the DirectShareAction constructor's order. Every parameter has a
   * different type, so putting two of them in the wrong order would fail to compile. A provider
   * that throws stops construction, and no partial action is returned.
   */
  public static DirectShareAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    return new DirectShareAction(activityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), profilerProvider.get(), prepareHelperProvider.get(), accountStateManagerProvider.get(), groupImplicitLinkHelperProvider.get(), shareStoryVideoWeblabHelperProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a factory without resolving any of them.
   */
  public static DirectShareAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    return new DirectShareAction_Factory(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareHelperProvider, accountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }
}
