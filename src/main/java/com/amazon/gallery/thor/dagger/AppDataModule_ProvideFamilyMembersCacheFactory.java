/*
 * Builds a FamilyMembersCache from a DataManager, a CloudDriveServiceClientManager, an
 * AuthenticationManager, an AccountStateManager and a GlobalBusHelper. get() hands the module and
 * the five providers to provideInstance, which reads each provider once and passes the values on
 * to proxyProvideFamilyMembersCache. That method calls the module's provideFamilyMembersCache and
 * turns a null result into an exception. No cache instance is kept by this factory, so a second
 * get() builds through the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FamilyMembersCache, from AppDataModule.provideFamilyMembersCache.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideFamilyMembersCacheFactory implements Factory<FamilyMembersCache> {
  /**
   * The object whose provideFamilyMembersCache does the construction. It is final and public, so
   * it can be read but not replaced after construction.
   */
  public final AppDataModule module;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  /**
   * The GlobalBusHelper is read on each build like the other four. Whether builds share one helper
   * depends on this provider.
   */
  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * Stores the references as given, with no null checks, so a null provider surfaces as a
   * NullPointerException only at get().
   */
  public AppDataModule_ProvideFamilyMembersCacheFactory(
      AppDataModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public FamilyMembersCache get() {
    return provideInstance(module, dataManagerProvider, cloudDriveServiceClientManagerProvider, authenticationManagerProvider, accountStateManagerProvider, globalBusHelperProvider);
  }

  public static FamilyMembersCache provideInstance(
      AppDataModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Left-to-right evaluation reads the data manager, cloud drive client manager, authentication
    // manager, account state manager, then bus helper. An exception from any read skips the later
    // providers and the module call.
    return proxyProvideFamilyMembersCache(module, dataManagerProvider.get(), cloudDriveServiceClientManagerProvider.get(), authenticationManagerProvider.get(), accountStateManagerProvider.get(), globalBusHelperProvider.get());
  }

  public static AppDataModule_ProvideFamilyMembersCacheFactory create(
      AppDataModule module,
      Provider<DataManager> dataManagerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Mirrors the constructor; nothing is read or built at this point.
    return new AppDataModule_ProvideFamilyMembersCacheFactory(module, dataManagerProvider, cloudDriveServiceClientManagerProvider, authenticationManagerProvider, accountStateManagerProvider, globalBusHelperProvider);
  }

  public static FamilyMembersCache proxyProvideFamilyMembersCache(
      AppDataModule instance,
      DataManager dataManager,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      AuthenticationManager authenticationManager,
      AccountStateManager accountStateManager,
      GlobalBusHelper globalBusHelper) {
    // Passes the five values in the same order as the module's parameters. checkNotNull makes a
    // null return throw a NullPointerException with this message instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideFamilyMembersCache(dataManager, cloudDriveServiceClientManager, authenticationManager, accountStateManager, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
