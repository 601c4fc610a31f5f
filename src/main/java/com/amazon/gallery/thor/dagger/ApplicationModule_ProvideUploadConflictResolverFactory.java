/*
 * Supplies the mixtape UploadConflictResolver by calling
 * ApplicationModule.provideUploadConflictResolver with a Profiler, a GalleryUploadMetricsTracker
 * and a MediaItemDao. The constructor keeps the module and three providers unresolved. get()
 * passes them to provideInstance, which fetches one value from each and forwards them to
 * proxyProvideUploadConflictResolver. That method calls the module and throws on null. Nothing is
 * cached, so every get() resolves the providers and calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.mixtape.upload.UploadConflictResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUploadConflictResolverFactory implements Factory<UploadConflictResolver> {
  public final ApplicationModule module;

  /**
   * The three provider fields are read only inside provideInstance, never at construction.
   */
  public final Provider<Profiler> profilerProvider;

  public final Provider<GalleryUploadMetricsTracker> metricsTrackerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public ApplicationModule_ProvideUploadConflictResolverFactory(ApplicationModule module,
      Provider<Profiler> profilerProvider,
      Provider<GalleryUploadMetricsTracker> metricsTrackerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.metricsTrackerProvider = metricsTrackerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
  }

  @Override 
  public UploadConflictResolver get() {
    return provideInstance(module, profilerProvider, metricsTrackerProvider, mediaItemDaoProvider);
  }

  public static UploadConflictResolver provideInstance(ApplicationModule module,
      Provider<Profiler> profilerProvider,
      Provider<GalleryUploadMetricsTracker> metricsTrackerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    // Arguments are fetched left to right: profiler, then metrics tracker, then DAO. If any
    // provider throws, the later providers and the module method are skipped.
    return proxyProvideUploadConflictResolver(module, profilerProvider.get(), metricsTrackerProvider.get(), mediaItemDaoProvider.get());
  }

  public static ApplicationModule_ProvideUploadConflictResolverFactory create(
      ApplicationModule module, Provider<Profiler> profilerProvider,
      Provider<GalleryUploadMetricsTracker> metricsTrackerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    // Static equivalent of the constructor, with no extra checks.
    return new ApplicationModule_ProvideUploadConflictResolverFactory(module, profilerProvider, metricsTrackerProvider, mediaItemDaoProvider);
  }

  public static UploadConflictResolver proxyProvideUploadConflictResolver(ApplicationModule instance,
      Profiler profiler, GalleryUploadMetricsTracker metricsTracker, MediaItemDao mediaItemDao) {
    // A null resolver from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUploadConflictResolver(profiler, metricsTracker, mediaItemDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
