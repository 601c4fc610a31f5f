/*
 * Builds an FTUEPermissionAutoResetHelper from SharedPreferences and an AutoSaveManager: get()
 * passes both providers to provideInstance, which resolves them and hands the values with the
 * module to proxyProvideFTUEPermissionAutoResetHelper, where the module constructs the helper and
 * a null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FTUEPermissionAutoResetHelper, from
 * ApplicationModule.provideFTUEPermissionAutoResetHelper. The providers are read again on every
 * get() call.
 */
public final class ApplicationModule_ProvideFTUEPermissionAutoResetHelperFactory implements Factory<FTUEPermissionAutoResetHelper> {
  public final ApplicationModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<AutoSaveManager> autoSaveManagerProvider;

  /**
   * No argument is null-checked; a null module or provider is noticed only when get() calls
   * through it.
   */
  public ApplicationModule_ProvideFTUEPermissionAutoResetHelperFactory(
      ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.autoSaveManagerProvider = autoSaveManagerProvider;
  }

  @Override
  public FTUEPermissionAutoResetHelper get() {
    return provideInstance(module, preferencesProvider, autoSaveManagerProvider);
  }

  public static FTUEPermissionAutoResetHelper provideInstance(
      ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    // Arguments evaluate left to right, so the preferences are read before the AutoSaveManager; if
    // the preferences provider throws, neither the AutoSaveManager provider nor the module is
    // called.
    return proxyProvideFTUEPermissionAutoResetHelper(module, preferencesProvider.get(), autoSaveManagerProvider.get());
  }

  /**
   * Takes the same three arguments in the same order as the constructor and stores them unchanged.
   */
  public static ApplicationModule_ProvideFTUEPermissionAutoResetHelperFactory create(
      ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    return new ApplicationModule_ProvideFTUEPermissionAutoResetHelperFactory(module, preferencesProvider, autoSaveManagerProvider);
  }

  public static FTUEPermissionAutoResetHelper proxyProvideFTUEPermissionAutoResetHelper(
      ApplicationModule instance, SharedPreferences preferences, AutoSaveManager autoSaveManager) {
    // A null helper from the module raises a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.provideFTUEPermissionAutoResetHelper(preferences, autoSaveManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
