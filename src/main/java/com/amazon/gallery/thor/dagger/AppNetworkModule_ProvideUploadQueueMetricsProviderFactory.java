/*
 * Supplies an UploadQueueMetricsProvider through AppNetworkModule. get() sends the stored
 * providers through provideInstance. That method resolves the profiler, logger and authentication
 * manager right away and forwards the GalleryUploadManager and UploadManagerProvider providers
 * without resolving them. The proxy method calls the module with these five arguments and rejects
 * a null result. Each get() repeats the whole path because the class keeps no instance.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueMetricsProvider;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UploadQueueMetricsProvider, from AppNetworkModule.provideUploadQueueMetricsProvider.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUploadQueueMetricsProviderFactory implements Factory<UploadQueueMetricsProvider> {
  public final AppNetworkModule module;

  public final Provider<Profiler> profilerProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * This is forwarded as a Provider instead of being resolved, so creating the metrics provider
   * does not itself create a GalleryUploadManager. Resolving it is left to the code the module
   * hands it to.
   */
  public final Provider<GalleryUploadManager> galleryUploadManagerProviderProvider;

  /**
   * This is passed along unresolved in the same way. The factory never calls get() on it.
   */
  public final Provider<UploadManagerProvider> uploadManagerProviderProvider;

  public AppNetworkModule_ProvideUploadQueueMetricsProviderFactory(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<UploadManagerProvider> uploadManagerProviderProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.loggerProvider = loggerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.galleryUploadManagerProviderProvider = galleryUploadManagerProviderProvider;
    this.uploadManagerProviderProvider = uploadManagerProviderProvider;
  }

  @Override
  public UploadQueueMetricsProvider get() {
    // Only the module and the providers stored at construction are used. Swapping a binding
    // therefore means building a new factory through create() or the constructor.
    return provideInstance(module, profilerProvider, loggerProvider, authenticationManagerProvider, galleryUploadManagerProviderProvider, uploadManagerProviderProvider);
  }

  public static UploadQueueMetricsProvider provideInstance(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<UploadManagerProvider> uploadManagerProviderProvider) {
    // The three eager get() calls run in argument order: profiler, logger, authentication manager.
    // The two upload-manager providers go through untouched, so a failure while building them
    // cannot surface here.
    return proxyProvideUploadQueueMetricsProvider(module, profilerProvider.get(), loggerProvider.get(), authenticationManagerProvider.get(), galleryUploadManagerProviderProvider, uploadManagerProviderProvider);
  }

  public static AppNetworkModule_ProvideUploadQueueMetricsProviderFactory create(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<UploadManagerProvider> uploadManagerProviderProvider) {
    // This stores the five providers and the module. No dependency is resolved until get().
    return new AppNetworkModule_ProvideUploadQueueMetricsProviderFactory(module, profilerProvider, loggerProvider, authenticationManagerProvider, galleryUploadManagerProviderProvider, uploadManagerProviderProvider);
  }

  public static UploadQueueMetricsProvider proxyProvideUploadQueueMetricsProvider(
      AppNetworkModule instance,
      Profiler profiler,
      Logger logger,
      AuthenticationManager authenticationManager,
      Provider<GalleryUploadManager> galleryUploadManagerProvider,
      Provider<UploadManagerProvider> uploadManagerProvider) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(instance.provideUploadQueueMetricsProvider(profiler, logger, authenticationManager, galleryUploadManagerProvider, uploadManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
