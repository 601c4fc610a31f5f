/*
 * Produces a GalleryDownloadManager by collecting six dependencies and passing them to the network
 * module's provideGalleryDownloadManager. The dependencies are a Context, a RestClient, network
 * connectivity, a MediaStoreSyncProvider, a MediaItemDao and a retry watchdog. The factory stores
 * the module and the providers, and get() forwards them to the static provideInstance, which
 * resolves each provider once per call. proxyProvideGalleryDownloadManager then makes the module
 * call and rejects null. The sync provider and watchdog inputs have the same types that the
 * tag-aware sync provider and retry watchdog factories in this package return.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GalleryDownloadManager, from AppNetworkModule.provideGalleryDownloadManager.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideGalleryDownloadManagerFactory implements Factory<GalleryDownloadManager> {
  public final AppNetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<RestClient> restClientProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<DownloadManagerRetryWatchdog> retryWatchdogProvider;

  /**
   * Only stores the references; no dependency is resolved and none is null-checked at this point.
   */
  public AppNetworkModule_ProvideGalleryDownloadManagerFactory(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<DownloadManagerRetryWatchdog> retryWatchdogProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restClientProvider = restClientProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.mediaStoreSyncProviderProvider = mediaStoreSyncProviderProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.retryWatchdogProvider = retryWatchdogProvider;
  }

  @Override
  public GalleryDownloadManager get() {
    // Each call reads all six providers again and calls the module again, because this class
    // caches nothing.
    return provideInstance(module, contextProvider, restClientProvider, networkConnectivityProvider, mediaStoreSyncProviderProvider, mediaItemDaoProvider, retryWatchdogProvider);
  }

  public static GalleryDownloadManager provideInstance(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<DownloadManagerRetryWatchdog> retryWatchdogProvider) {
    // Left-to-right evaluation fixes the read order from contextProvider to retryWatchdogProvider;
    // for example, if restClientProvider.get() throws, the remaining four providers are not read
    // and no manager is built.
    return proxyProvideGalleryDownloadManager(module, contextProvider.get(), restClientProvider.get(), networkConnectivityProvider.get(), mediaStoreSyncProviderProvider.get(), mediaItemDaoProvider.get(), retryWatchdogProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static AppNetworkModule_ProvideGalleryDownloadManagerFactory create(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<DownloadManagerRetryWatchdog> retryWatchdogProvider) {
    return new AppNetworkModule_ProvideGalleryDownloadManagerFactory(module, contextProvider, restClientProvider, networkConnectivityProvider, mediaStoreSyncProviderProvider, mediaItemDaoProvider, retryWatchdogProvider);
  }

  public static GalleryDownloadManager proxyProvideGalleryDownloadManager(
      AppNetworkModule instance,
      Context context,
      RestClient restClient,
      NetworkConnectivity networkConnectivity,
      MediaStoreSyncProvider mediaStoreSyncProvider,
      MediaItemDao mediaItemDao,
      DownloadManagerRetryWatchdog retryWatchdog) {
    // A null return from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGalleryDownloadManager(context, restClient, networkConnectivity, mediaStoreSyncProvider, mediaItemDao, retryWatchdog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
