/*
 * Supplies a NativeModuleOptionsProvider by calling
 * ApplicationModule.provideNativeModuleOptionsProvider; the instance that create() returns holds
 * only the module, and each get() passes through provideInstance to the static proxy, which makes
 * one module call and null-checks its result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.reactnative.NativeModuleOptionsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NativeModuleOptionsProvider, from
 * ApplicationModule.provideNativeModuleOptionsProvider.
 */
public final class ApplicationModule_ProvideNativeModuleOptionsProviderFactory implements Factory<NativeModuleOptionsProvider> {
  /**
   * Must be non-null before get() is called, since the proxy dereferences it and the constructor
   * does not check it.
   */
  public final ApplicationModule module;

  public ApplicationModule_ProvideNativeModuleOptionsProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NativeModuleOptionsProvider get() {
    return provideInstance(module);
  }

  public static NativeModuleOptionsProvider provideInstance(ApplicationModule module) {
    return proxyProvideNativeModuleOptionsProvider(module);
  }

  public static ApplicationModule_ProvideNativeModuleOptionsProviderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideNativeModuleOptionsProviderFactory(module);
  }

  public static NativeModuleOptionsProvider proxyProvideNativeModuleOptionsProvider(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
