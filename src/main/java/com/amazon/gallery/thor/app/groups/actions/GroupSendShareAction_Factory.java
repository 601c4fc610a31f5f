/*
 * Supplies GroupSendShareAction objects through Dagger's Factory interface. Ten javax.inject
 * Providers are stored, one per constructor argument. get() hands them to provideInstance, which
 * pulls one value from each provider and calls the constructor. create() builds a factory around
 * given providers, and no provider is called until an action is requested.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.actions.SendShareActionDelegate;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSendShareAction_Factory implements Factory<GroupSendShareAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Despite the shorter name, this supplies the PrepareMediaItemsHelper argument.
   */
  public final Provider<PrepareMediaItemsHelper> prepareHelperProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  /**
   * Its value becomes the subclass's own helper for isValid and is not forwarded to
   * SendShareAction.
   */
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public final Provider<SendShareActionDelegate> sendShareActionDelegateProvider;

  /**
   * Its value goes to the superclass in the link helper position.
   */
  public final Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider;

  public final Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider;

  /**
   * The constructor only stores the ten references, so no dependency is resolved when the factory
   * is created.
   */
  public GroupSendShareAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<PrepareMediaItemsHelper> prepareHelperProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<SendShareActionDelegate> sendShareActionDelegateProvider,
      Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider,
      Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.profilerProvider = profilerProvider;
    this.prepareHelperProvider = prepareHelperProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.sendShareActionDelegateProvider = sendShareActionDelegateProvider;
    this.groupImplicitLinkHelperProvider = groupImplicitLinkHelperProvider;
    this.shareStoryVideoWeblabHelperProvider = shareStoryVideoWeblabHelperProvider;
  }

  @Override
  public GroupSendShareAction get() {
    // Each call builds a new action and calls each of the ten providers once.
    return provideInstance(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareHelperProvider, accountStateManagerProvider, groupMemberHelperProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }

  public static GroupSendShareAction provideInstance(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<Profiler> profilerProvider, Provider<PrepareMediaItemsHelper> prepareHelperProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<GroupMemberHelper> groupMemberHelperProvider, Provider<SendShareActionDelegate> sendShareActionDelegateProvider, Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider, Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    // The order follows the constructor: activity, connectivity, demo manager, profiler, prepare
    // helper, account state manager, member helper, share delegate, link helper, then weblab
    // helper. The constructor then drops the member helper when it calls SendShareAction, so a
    // change to either signature must be reflected here.
    return new GroupSendShareAction(activityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), profilerProvider.get(), prepareHelperProvider.get(), accountStateManagerProvider.get(), groupMemberHelperProvider.get(), sendShareActionDelegateProvider.get(), groupImplicitLinkHelperProvider.get(), shareStoryVideoWeblabHelperProvider.get());
  }

  public static GroupSendShareAction_Factory create(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<Profiler> profilerProvider, Provider<PrepareMediaItemsHelper> prepareHelperProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<GroupMemberHelper> groupMemberHelperProvider, Provider<SendShareActionDelegate> sendShareActionDelegateProvider, Provider<GroupImplicitLinkHelper> groupImplicitLinkHelperProvider, Provider<ShareStoryVideoWeblabHelper> shareStoryVideoWeblabHelperProvider) {
    // Returns a new factory on every call and caches nothing, so factories built from the same
    // providers are independent.
    return new GroupSendShareAction_Factory(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, profilerProvider, prepareHelperProvider, accountStateManagerProvider, groupMemberHelperProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
  }
}
