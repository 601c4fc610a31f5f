/*
 * Dagger factory for BulkEditTagsMediaItemAction. It keeps one provider per constructor argument,
 * and get() hands them to provideInstance, which reads each provider once and passes the values in
 * the action constructor's order. create() only wraps providers and resolves nothing until get(),
 * while newBulkEditTagsMediaItemAction skips providers and takes ready values. No instance is
 * cached, so two get() calls yield two separate actions.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BulkEditTagsMediaItemAction on each get() call, from the current value of each
 * provider.
 */
public final class BulkEditTagsMediaItemAction_Factory implements Factory<BulkEditTagsMediaItemAction> {
  /**
   * The six provider fields are fixed at construction and read again on every get(), so a provider
   * that returns fresh objects gives each action its own.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<SyncManager> syncManagerProvider;

  /**
   * Arguments come in the same order as the fields, and each is stored as given.
   */
  public BulkEditTagsMediaItemAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public BulkEditTagsMediaItemAction get() {
    // Delegates to the static path so get() and direct callers build actions the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, cloudDriveServiceClientManagerProvider, accountStateManagerProvider, syncManagerProvider);
  }

  public static BulkEditTagsMediaItemAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Java evaluates arguments left to right, so the activity provider is read first and the sync
    // manager provider last; this order matches the action constructor's parameter list.
    return new BulkEditTagsMediaItemAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), cloudDriveServiceClientManagerProvider.get(), accountStateManagerProvider.get(), syncManagerProvider.get());
  }

  public static BulkEditTagsMediaItemAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Stores the providers without calling them; nothing is resolved at this point.
    return new BulkEditTagsMediaItemAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, cloudDriveServiceClientManagerProvider, accountStateManagerProvider, syncManagerProvider);
  }

  public static BulkEditTagsMediaItemAction newBulkEditTagsMediaItemAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      Profiler profiler,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      AccountStateManager accountStateManager,
      SyncManager syncManager) {
    // For callers that already hold the values; no provider is involved.
    return new BulkEditTagsMediaItemAction(activity, networkConnectivity, profiler, cloudDriveServiceClientManager, accountStateManager, syncManager);
  }
}
