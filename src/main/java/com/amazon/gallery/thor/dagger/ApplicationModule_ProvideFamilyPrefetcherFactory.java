/*
 * Builds a FamilyPrefetcher from an ApplicationModule and four providers: Context, DataManager,
 * MediaItemDao and Profiler. A call to get() passes the stored providers to provideInstance, which
 * resolves each one and hands the plain values to proxyProvideFamilyPrefetcher. That method calls
 * the module and rejects a null result. Because the class caches nothing, two get() calls invoke
 * provideFamilyPrefetcher twice.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.prefetch.prefetchers.FamilyPrefetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FamilyPrefetcher, from ApplicationModule.provideFamilyPrefetcher.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideFamilyPrefetcherFactory implements Factory<FamilyPrefetcher> {
  /**
   * Called only inside proxyProvideFamilyPrefetcher; the constructor does not check it for null.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public ApplicationModule_ProvideFamilyPrefetcherFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public FamilyPrefetcher get() {
    // Forwards the fields unchanged, so the constructor's argument order is the order the
    // providers are later resolved in.
    return provideInstance(module, contextProvider, dataManagerProvider, mediaItemDaoProvider, profilerProvider);
  }

  public static FamilyPrefetcher provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    // Resolution runs left to right (Context, DataManager, MediaItemDao, Profiler); an exception
    // from, say, the DAO provider means the Profiler provider is never asked.
    return proxyProvideFamilyPrefetcher(module, contextProvider.get(), dataManagerProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get());
  }

  public static ApplicationModule_ProvideFamilyPrefetcherFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    // Equivalent to the constructor; it gives callers a static entry point with the same argument
    // order.
    return new ApplicationModule_ProvideFamilyPrefetcherFactory(module, contextProvider, dataManagerProvider, mediaItemDaoProvider, profilerProvider);
  }

  public static FamilyPrefetcher proxyProvideFamilyPrefetcher(
      ApplicationModule instance,
      Context context,
      DataManager dataManager,
      MediaItemDao mediaItemDao,
      Profiler profiler) {
    // Only the returned reference is checked; a null result becomes a NullPointerException
    // carrying this message instead of a null prefetcher.
    return Preconditions.checkNotNull(instance.provideFamilyPrefetcher(context, dataManager, mediaItemDao, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
