/*
 * Builds a MetadataSyncPreferencesManager from a Context alone by calling the module's
 * provideMetadataSyncPreferencesManager. get() sends the module and the Context provider to
 * provideInstance, which reads the provider and calls the proxy method. The proxy calls the module
 * and turns a null result into a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MetadataSyncPreferencesManager, from
 * AppDataModule.provideMetadataSyncPreferencesManager. The providers are read again on every get()
 * call.
 */
public final class AppDataModule_ProvideMetadataSyncPreferencesManagerFactory implements Factory<MetadataSyncPreferencesManager> {
  public final AppDataModule module;

  /**
   * The only input, read once per get().
   */
  public final Provider<Context> contextProvider;

  public AppDataModule_ProvideMetadataSyncPreferencesManagerFactory(
      AppDataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MetadataSyncPreferencesManager get() {
    // Two get() calls give two module calls, since nothing is stored between them.
    return provideInstance(module, contextProvider);
  }

  public static MetadataSyncPreferencesManager provideInstance(
      AppDataModule module, Provider<Context> contextProvider) {
    return proxyProvideMetadataSyncPreferencesManager(module, contextProvider.get());
  }

  public static AppDataModule_ProvideMetadataSyncPreferencesManagerFactory create(
      AppDataModule module, Provider<Context> contextProvider) {
    return new AppDataModule_ProvideMetadataSyncPreferencesManagerFactory(module, contextProvider);
  }

  public static MetadataSyncPreferencesManager proxyProvideMetadataSyncPreferencesManager(
      AppDataModule instance, Context context) {
    // This message goes with the NullPointerException thrown on a null result.
    return Preconditions.checkNotNull(instance.provideMetadataSyncPreferencesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
