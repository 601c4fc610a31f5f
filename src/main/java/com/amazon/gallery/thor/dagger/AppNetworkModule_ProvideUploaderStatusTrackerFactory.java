/*
 * Builds an UploaderStatusTracker through AppNetworkModule from three resolved dependencies: an
 * UploaderProgressPublisher, an UploaderQueueCache and an UploaderDataHelper. These are the same
 * types the sibling factories in this package produce. get() passes the providers to
 * provideInstance, which calls get() on each and passes the instances to the proxy method. The
 * proxy method invokes the module and rejects a null result. Nothing is cached, so each get()
 * triggers the whole chain again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.uploader.UploaderDataHelper;
import com.amazon.gallery.thor.uploader.UploaderProgressPublisher;
import com.amazon.gallery.thor.uploader.UploaderQueueCache;
import com.amazon.gallery.thor.uploader.UploaderStatusTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UploaderStatusTracker, from AppNetworkModule.provideUploaderStatusTracker.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUploaderStatusTrackerFactory implements Factory<UploaderStatusTracker> {
  public final AppNetworkModule module;

  /**
   * Resolving this provider can mean building a whole publisher, with its twelve dependencies, on
   * each get(). Whether that happens depends on how this binding is scoped.
   */
  public final Provider<UploaderProgressPublisher> uploaderProgressPublisherProvider;

  public final Provider<UploaderQueueCache> uploaderQueueCacheProvider;

  /**
   * The data helper resolved here is separate from the ones the publisher and cache resolve for
   * themselves. They are the same object only if the binding hands out one instance.
   */
  public final Provider<UploaderDataHelper> uploaderDataHelperProvider;

  public AppNetworkModule_ProvideUploaderStatusTrackerFactory(
      AppNetworkModule module,
      Provider<UploaderProgressPublisher> uploaderProgressPublisherProvider,
      Provider<UploaderQueueCache> uploaderQueueCacheProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider) {
    this.module = module;
    this.uploaderProgressPublisherProvider = uploaderProgressPublisherProvider;
    this.uploaderQueueCacheProvider = uploaderQueueCacheProvider;
    this.uploaderDataHelperProvider = uploaderDataHelperProvider;
  }

  @Override
  public UploaderStatusTracker get() {
    // This delegates straight to the static path. It has no logic of its own.
    return provideInstance(module, uploaderProgressPublisherProvider, uploaderQueueCacheProvider, uploaderDataHelperProvider);
  }

  public static UploaderStatusTracker provideInstance(
      AppNetworkModule module,
      Provider<UploaderProgressPublisher> uploaderProgressPublisherProvider,
      Provider<UploaderQueueCache> uploaderQueueCacheProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider) {
    // The publisher is resolved first, then the queue cache, then the data helper. A failure
    // building the publisher means the cache and helper are never requested.
    return proxyProvideUploaderStatusTracker(module, uploaderProgressPublisherProvider.get(), uploaderQueueCacheProvider.get(), uploaderDataHelperProvider.get());
  }

  public static AppNetworkModule_ProvideUploaderStatusTrackerFactory create(
      AppNetworkModule module,
      Provider<UploaderProgressPublisher> uploaderProgressPublisherProvider,
      Provider<UploaderQueueCache> uploaderQueueCacheProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider) {
    // This stores the module and the three providers without resolving them.
    return new AppNetworkModule_ProvideUploaderStatusTrackerFactory(module, uploaderProgressPublisherProvider, uploaderQueueCacheProvider, uploaderDataHelperProvider);
  }

  public static UploaderStatusTracker proxyProvideUploaderStatusTracker(
      AppNetworkModule instance,
      UploaderProgressPublisher uploaderProgressPublisher,
      UploaderQueueCache uploaderQueueCache,
      UploaderDataHelper uploaderDataHelper) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(instance.provideUploaderStatusTracker(uploaderProgressPublisher, uploaderQueueCache, uploaderDataHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
