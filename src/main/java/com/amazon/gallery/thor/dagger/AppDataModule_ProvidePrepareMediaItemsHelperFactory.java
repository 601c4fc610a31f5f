/*
 * Builds a PrepareMediaItemsHelper by resolving eight dependencies and passing them to the
 * module's providePrepareMediaItemsHelper. get() hands the module and the stored providers to
 * provideInstance, which reads each provider once in parameter order and then calls the proxy
 * method. The proxy calls the module and throws a NullPointerException with a fixed message if the
 * result is null. Nothing is cached, so every get() repeats all eight reads and one module call.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PrepareMediaItemsHelper, from AppDataModule.providePrepareMediaItemsHelper.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvidePrepareMediaItemsHelperFactory implements Factory<PrepareMediaItemsHelper> {
  /**
   * Module whose providePrepareMediaItemsHelper builds each result; a null module fails only at
   * get().
   */
  public final AppDataModule module;

  /**
   * Read first on each get().
   */
  public final Provider<Context> contextProvider;

  /**
   * Read second; it yields the RestClient passed as the module's clients3RestClient argument.
   */
  public final Provider<RestClient> clients3RestClientProvider;

  /**
   * Read third.
   */
  public final Provider<ShareStore> shareStoreProvider;

  /**
   * Read fourth; its value goes in as the connectivity argument.
   */
  public final Provider<NetworkConnectivity> connectivityProvider;

  /**
   * Read fifth; it has the same type as the MfaManager factory's input.
   */
  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  /**
   * Read sixth.
   */
  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  /**
   * Read seventh.
   */
  public final Provider<DataManager> dataManagerProvider;

  /**
   * Read last, so it is never requested if an earlier provider throws.
   */
  public final Provider<Profiler> profilerProvider;

  /**
   * Stores the nine references as given; no provider is read and no null check is made.
   */
  public AppDataModule_ProvidePrepareMediaItemsHelperFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<RestClient> clients3RestClientProvider,
      Provider<ShareStore> shareStoreProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clients3RestClientProvider = clients3RestClientProvider;
    this.shareStoreProvider = shareStoreProvider;
    this.connectivityProvider = connectivityProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public PrepareMediaItemsHelper get() {
    // Each call rebuilds from scratch, so two calls mean sixteen provider reads and two module
    // calls.
    return provideInstance(module, contextProvider, clients3RestClientProvider, shareStoreProvider, connectivityProvider, cloudDriveServiceClientManagerProvider, familyMembersCacheProvider, dataManagerProvider, profilerProvider);
  }

  public static PrepareMediaItemsHelper provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<RestClient> clients3RestClientProvider,
      Provider<ShareStore> shareStoreProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Java's left-to-right argument evaluation sets the read order; an exception from any provider
    // stops the later reads and the module call.
    return proxyProvidePrepareMediaItemsHelper(module, contextProvider.get(), clients3RestClientProvider.get(), shareStoreProvider.get(), connectivityProvider.get(), cloudDriveServiceClientManagerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get(), profilerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AppDataModule_ProvidePrepareMediaItemsHelperFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<RestClient> clients3RestClientProvider,
      Provider<ShareStore> shareStoreProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new AppDataModule_ProvidePrepareMediaItemsHelperFactory(module, contextProvider, clients3RestClientProvider, shareStoreProvider, connectivityProvider, cloudDriveServiceClientManagerProvider, familyMembersCacheProvider, dataManagerProvider, profilerProvider);
  }

  /**
   * Accepts values that are already resolved so callers can bypass the providers; the order must
   * match providePrepareMediaItemsHelper's parameters.
   */
  public static PrepareMediaItemsHelper proxyProvidePrepareMediaItemsHelper(
      AppDataModule instance,
      Context context,
      RestClient clients3RestClient,
      ShareStore shareStore,
      NetworkConnectivity connectivity,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      FamilyMembersCache familyMembersCache,
      DataManager dataManager,
      Profiler profiler) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePrepareMediaItemsHelper(context, clients3RestClient, shareStore, connectivity, cloudDriveServiceClientManager, familyMembersCache, dataManager, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
