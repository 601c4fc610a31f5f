/*
 * Builds an UploaderQueueCache through AppNetworkModule. get() passes the logger, uploader data
 * helper, bus helper and profiler providers to provideInstance. That method resolves each one into
 * an instance, and the proxy method calls the module with them. The result is checked for null.
 * The class holds no cache instance itself, so every get() produces whatever the module returns
 * for a fresh call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;
import com.amazon.gallery.thor.uploader.UploaderQueueCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UploaderQueueCache, from AppNetworkModule.provideUploaderQueueCache.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUploaderQueueCacheFactory implements Factory<UploaderQueueCache> {
  public final AppNetworkModule module;

  public final Provider<Logger> loggerProvider;

  /**
   * This is resolved on every get(). The queue cache shares its UploaderDataHelper with other
   * users only if that binding returns a shared instance.
   */
  public final Provider<UploaderDataHelper> uploaderDataHelperProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<Profiler> profilerProvider;

  public AppNetworkModule_ProvideUploaderQueueCacheFactory(
      AppNetworkModule module,
      Provider<Logger> loggerProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.uploaderDataHelperProvider = uploaderDataHelperProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public UploaderQueueCache get() {
    // This delegates to the static provideInstance so both paths resolve the dependencies
    // identically.
    return provideInstance(module, loggerProvider, uploaderDataHelperProvider, globalBusHelperProvider, profilerProvider);
  }

  public static UploaderQueueCache provideInstance(
      AppNetworkModule module,
      Provider<Logger> loggerProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<Profiler> profilerProvider) {
    // The dependencies are resolved in argument order: logger, data helper, bus helper, profiler.
    // Any provider that throws stops creation before the module is called.
    return proxyProvideUploaderQueueCache(module, loggerProvider.get(), uploaderDataHelperProvider.get(), globalBusHelperProvider.get(), profilerProvider.get());
  }

  public static AppNetworkModule_ProvideUploaderQueueCacheFactory create(
      AppNetworkModule module,
      Provider<Logger> loggerProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<Profiler> profilerProvider) {
    // This stores the module and the four providers. Nothing is resolved here.
    return new AppNetworkModule_ProvideUploaderQueueCacheFactory(module, loggerProvider, uploaderDataHelperProvider, globalBusHelperProvider, profilerProvider);
  }

  public static UploaderQueueCache proxyProvideUploaderQueueCache(
      AppNetworkModule instance,
      Logger logger,
      UploaderDataHelper uploaderDataHelper,
      GlobalBusHelper globalBusHelper,
      Profiler profiler) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUploaderQueueCache(logger, uploaderDataHelper, globalBusHelper, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
