/*
 * Builds an UploaderDataHelper through AppNetworkModule. get() passes the database-provider and
 * profiler providers to provideInstance, which resolves both into instances and hands them to the
 * proxy method. The proxy method calls the module and rejects a null result. Both dependencies are
 * fetched again on each get(), and the class keeps no helper of its own.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.uploader.UploaderAppDatabaseProvider;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UploaderDataHelper, from AppNetworkModule.provideUploaderDataHelper.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUploaderDataHelperFactory implements Factory<UploaderDataHelper> {
  public final AppNetworkModule module;

  /**
   * The doubled name means this Provider yields an UploaderAppDatabaseProvider, which is itself an
   * object, not the database. It is resolved eagerly in provideInstance.
   */
  public final Provider<UploaderAppDatabaseProvider> appDatabaseProviderProvider;

  public final Provider<Profiler> profilerProvider;

  public AppNetworkModule_ProvideUploaderDataHelperFactory(
      AppNetworkModule module,
      Provider<UploaderAppDatabaseProvider> appDatabaseProviderProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.appDatabaseProviderProvider = appDatabaseProviderProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public UploaderDataHelper get() {
    return provideInstance(module, appDatabaseProviderProvider, profilerProvider);
  }

  public static UploaderDataHelper provideInstance(
      AppNetworkModule module,
      Provider<UploaderAppDatabaseProvider> appDatabaseProviderProvider,
      Provider<Profiler> profilerProvider) {
    // The database provider is resolved before the profiler. If the first get() throws, the
    // profiler is never requested and the module is not called.
    return proxyProvideUploaderDataHelper(module, appDatabaseProviderProvider.get(), profilerProvider.get());
  }

  public static AppNetworkModule_ProvideUploaderDataHelperFactory create(
      AppNetworkModule module,
      Provider<UploaderAppDatabaseProvider> appDatabaseProviderProvider,
      Provider<Profiler> profilerProvider) {
    // This stores the module and the two providers. Nothing is resolved until get().
    return new AppNetworkModule_ProvideUploaderDataHelperFactory(module, appDatabaseProviderProvider, profilerProvider);
  }

  public static UploaderDataHelper proxyProvideUploaderDataHelper(
      AppNetworkModule instance,
      UploaderAppDatabaseProvider appDatabaseProvider,
      Profiler profiler) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUploaderDataHelper(appDatabaseProvider, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
