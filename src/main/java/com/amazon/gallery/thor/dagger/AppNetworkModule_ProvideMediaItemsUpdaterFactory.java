/*
 * Builds a MediaItemsUpdater through the network module's provideMediaItemsUpdater. Its inputs are
 * a profiler, a logger, an authentication manager, a SkipToNotSyncStateUpdateAgent, shared
 * preferences and a provider of GalleryUploadManager. The factory keeps the module and six
 * providers, and get() forwards them to the static provideInstance, which resolves five of them
 * and passes the GalleryUploadManager provider through unresolved. proxyProvideMediaItemsUpdater
 * then calls the module and rejects a null result. This factory never calls the
 * GalleryUploadManager provider itself. Any manager is obtained by whatever code calls that
 * provider later.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.MediaItemsUpdater;
import com.amazon.gallery.framework.network.uploadservice.SkipToNotSyncStateUpdateAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MediaItemsUpdater, from AppNetworkModule.provideMediaItemsUpdater.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideMediaItemsUpdaterFactory implements Factory<MediaItemsUpdater> {
  public final AppNetworkModule module;

  public final Provider<Profiler> profilerProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Passed to the module as a Provider rather than as a resolved GalleryUploadManager; this class
   * never calls get() on it.
   */
  public final Provider<GalleryUploadManager> galleryUploadManagerProviderProvider;

  public final Provider<SkipToNotSyncStateUpdateAgent> skipToNotSyncStateUpdateAgentProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores references; no provider is resolved or null-checked until get().
   */
  public AppNetworkModule_ProvideMediaItemsUpdaterFactory(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<SkipToNotSyncStateUpdateAgent> skipToNotSyncStateUpdateAgentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.loggerProvider = loggerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.galleryUploadManagerProviderProvider = galleryUploadManagerProviderProvider;
    this.skipToNotSyncStateUpdateAgentProvider = skipToNotSyncStateUpdateAgentProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MediaItemsUpdater get() {
    // Each call resolves the five eager providers again and calls the module again, because
    // nothing is cached here.
    return provideInstance(module, profilerProvider, loggerProvider, authenticationManagerProvider, galleryUploadManagerProviderProvider, skipToNotSyncStateUpdateAgentProvider, sharedPreferencesProvider);
  }

  public static MediaItemsUpdater provideInstance(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<SkipToNotSyncStateUpdateAgent> skipToNotSyncStateUpdateAgentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments are evaluated left to right: the profiler, logger and authentication manager are
    // read first, the upload manager provider is passed as an object, and then the agent and
    // preferences are read; a throw from, for example, loggerProvider.get() leaves the later reads
    // and the module call undone.
    return proxyProvideMediaItemsUpdater(module, profilerProvider.get(), loggerProvider.get(), authenticationManagerProvider.get(), galleryUploadManagerProviderProvider, skipToNotSyncStateUpdateAgentProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppNetworkModule_ProvideMediaItemsUpdaterFactory create(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<SkipToNotSyncStateUpdateAgent> skipToNotSyncStateUpdateAgentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppNetworkModule_ProvideMediaItemsUpdaterFactory(module, profilerProvider, loggerProvider, authenticationManagerProvider, galleryUploadManagerProviderProvider, skipToNotSyncStateUpdateAgentProvider, sharedPreferencesProvider);
  }

  /**
   * Accepts a Provider of GalleryUploadManager in place of an instance, so a direct caller must
   * supply a provider even when it already holds a manager.
   */
  public static MediaItemsUpdater proxyProvideMediaItemsUpdater(
      AppNetworkModule instance,
      Profiler profiler,
      Logger logger,
      AuthenticationManager authenticationManager,
      Provider<GalleryUploadManager> galleryUploadManagerProvider,
      SkipToNotSyncStateUpdateAgent skipToNotSyncStateUpdateAgent,
      SharedPreferences sharedPreferences) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMediaItemsUpdater(profiler, logger, authenticationManager, galleryUploadManagerProvider, skipToNotSyncStateUpdateAgent, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
