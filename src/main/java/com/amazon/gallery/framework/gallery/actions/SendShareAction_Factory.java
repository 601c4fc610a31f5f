/*
 * Turns nine providers into SendShareAction instances for Dagger. get() forwards all nine stored
 * providers to the static provideInstance, which asks each for one value and passes them to
 * SendShareAction's constructor in its parameter order. create stores the providers without
 * querying any, so a dependency is needed only once get() runs; newSendShareAction skips providers
 * and takes nine resolved values. PrepareMediaItemsHelper and SendShareActionDelegate belong to
 * this package and come from their own providers, so building one action may also construct those
 * objects, depending on how their providers are bound.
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

/**
 * Builds a new SendShareAction on each get() call, from the current value of each provider.
 */
public final class SendShareAction_Factory implements Factory<SendShareAction> {
  /**
   * Field order follows SendShareAction's constructor, where profiler comes fourth, after
   * photosDemoManager, rather than last.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Supplies the helper that holds the share store and network clients; its provider decides
   * whether actions share one helper.
   */
  public final Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  /**
   * Supplies the delegate that carries the fragment manager and the app-selection listener for the
   * share dialog.
   */
  public final Provider<SendShareActionDelegate> sendShareActionDelegateProvider;

  public final Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider;

  public final Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider;

  public SendShareAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<SendShareActionDelegate> sendShareActionDelegateProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    // Stores the providers as given, null included; a null provider fails only when get() calls
    // it.
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.profilerProvider = profilerProvider;
    this.prepareMediaItemsHelperProvider = prepareMediaItemsHelperProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.sendShareActionDelegateProvider = sendShareActionDelegateProvider;
    this.groupImplicitLinkHelperProvider = groupImplicitLinkHelperProvider;
    this.shareStoryVideoWeblabHelperProvider = shareStoryVideoWeblabHelperProvider;
  }

  @Override
  public SendShareAction get() {
    // Each call resolves all nine providers again; nothing is cached in the factory.
    return provideInstance(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareMediaItemsHelperProvider, accountStateManagerProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }

  public static SendShareAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<SendShareActionDelegate> sendShareActionDelegateProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    // Providers are queried left to right in argument order; an exception from any of them stops
    // the build, and the providers after it are not called.
    return new SendShareAction(activityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), profilerProvider.get(), prepareMediaItemsHelperProvider.get(), accountStateManagerProvider.get(), sendShareActionDelegateProvider.get(), groupImplicitLinkHelperProvider.get(), shareStoryVideoWeblabHelperProvider.get());
  }

  public static SendShareAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<SendShareActionDelegate> sendShareActionDelegateProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    // Only stores the providers; none is called here.
    return new SendShareAction_Factory(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareMediaItemsHelperProvider, accountStateManagerProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }

  public static SendShareAction newSendShareAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      PhotosDemoManager photosDemoManager,
      Profiler profiler,
      PrepareMediaItemsHelper prepareMediaItemsHelper,
      AccountStateManager accountStateManager,
      SendShareActionDelegate sendShareActionDelegate,
      GroupImplicitLinkHelper groupImplicitLinkHelper,
      ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
    // No lookups happen here: the nine values go straight to the constructor, so they must already
    // be usable when passed in.
    return new SendShareAction(activity, networkConnectivity, photosDemoManager, profiler, prepareMediaItemsHelper, accountStateManager, sendShareActionDelegate, groupImplicitLinkHelper, shareStoryVideoWeblabHelper);
  }
}
