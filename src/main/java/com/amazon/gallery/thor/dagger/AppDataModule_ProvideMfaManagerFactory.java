/*
 * Builds an MfaManager from four dependencies through the module's provideMfaManager. get()
 * forwards the module and the four stored providers to provideInstance, which reads them in
 * parameter order and calls the proxy method. The proxy calls the module and throws a
 * NullPointerException if the result is null. No instance is held here, so one get() costs four
 * provider reads and one module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.mfa.MfaManager;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MfaManager, from AppDataModule.provideMfaManager.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideMfaManagerFactory implements Factory<MfaManager> {
  /**
   * Module called on every build; it is not null-checked at construction.
   */
  public final AppDataModule module;

  /**
   * Read first.
   */
  public final Provider<MfaWeblabHelper> mfaWeblabHelperProvider;

  /**
   * Read second; the PrepareMediaItemsHelper factory takes an input of this same type.
   */
  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  /**
   * Read third.
   */
  public final Provider<MfaPreferences> mfaPreferencesProvider;

  /**
   * Read last, so it is skipped if any earlier provider throws.
   */
  public final Provider<Profiler> profilerProvider;

  /**
   * Only stores references, so no dependency is created until get().
   */
  public AppDataModule_ProvideMfaManagerFactory(
      AppDataModule module,
      Provider<MfaWeblabHelper> mfaWeblabHelperProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<MfaPreferences> mfaPreferencesProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.mfaWeblabHelperProvider = mfaWeblabHelperProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.mfaPreferencesProvider = mfaPreferencesProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public MfaManager get() {
    // Runs a new set of reads and a new module call on each invocation.
    return provideInstance(module, mfaWeblabHelperProvider, cloudDriveServiceClientManagerProvider, mfaPreferencesProvider, profilerProvider);
  }

  public static MfaManager provideInstance(
      AppDataModule module,
      Provider<MfaWeblabHelper> mfaWeblabHelperProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<MfaPreferences> mfaPreferencesProvider,
      Provider<Profiler> profilerProvider) {
    // Arguments are evaluated left to right, which fixes the read order from the weblab helper
    // through the profiler.
    return proxyProvideMfaManager(module, mfaWeblabHelperProvider.get(), cloudDriveServiceClientManagerProvider.get(), mfaPreferencesProvider.get(), profilerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AppDataModule_ProvideMfaManagerFactory create(
      AppDataModule module,
      Provider<MfaWeblabHelper> mfaWeblabHelperProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<MfaPreferences> mfaPreferencesProvider,
      Provider<Profiler> profilerProvider) {
    return new AppDataModule_ProvideMfaManagerFactory(module, mfaWeblabHelperProvider, cloudDriveServiceClientManagerProvider, mfaPreferencesProvider, profilerProvider);
  }

  /**
   * Callable with values that are already resolved; the parameter order must match
   * provideMfaManager.
   */
  public static MfaManager proxyProvideMfaManager(
      AppDataModule instance,
      MfaWeblabHelper mfaWeblabHelper,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      MfaPreferences mfaPreferences,
      Profiler profiler) {
    // A null from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMfaManager(mfaWeblabHelper, cloudDriveServiceClientManager, mfaPreferences, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
