/*
 * Builds a SkipToNotSyncStateUpdateAgent through AppNetworkModule. get() hands the stored
 * providers to provideInstance. That method resolves the profiler, logger, media item DAO and tag
 * DAO into instances at once, but passes the AutoSaveManager provider on unresolved. The proxy
 * method then calls the module and rejects a null result. The class keeps no instance between
 * calls, so repeated get() calls share an agent only if the module or the provider bindings make
 * them share one.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.uploadservice.SkipToNotSyncStateUpdateAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for SkipToNotSyncStateUpdateAgent, from
 * AppNetworkModule.provideSkipToNotSyncStateUpdateAgent. The providers are read again on every
 * get() call.
 */
public final class AppNetworkModule_ProvideSkipToNotSyncStateUpdateAgentFactory implements Factory<SkipToNotSyncStateUpdateAgent> {
  public final AppNetworkModule module;

  public final Provider<Profiler> profilerProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TagDao> tagDaoProvider;

  /**
   * This provider is never resolved in this class. It reaches the module method as a Provider, so
   * building the agent does not by itself create an AutoSaveManager.
   */
  public final Provider<AutoSaveManager> autoSaveManagerProviderProvider;

  public AppNetworkModule_ProvideSkipToNotSyncStateUpdateAgentFactory(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<AutoSaveManager> autoSaveManagerProviderProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.loggerProvider = loggerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.autoSaveManagerProviderProvider = autoSaveManagerProviderProvider;
  }

  @Override
  public SkipToNotSyncStateUpdateAgent get() {
    // This delegates to the static path, so injection through the factory and direct static calls
    // run the same code.
    return provideInstance(module, profilerProvider, loggerProvider, mediaItemDaoProvider, tagDaoProvider, autoSaveManagerProviderProvider);
  }

  public static SkipToNotSyncStateUpdateAgent provideInstance(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<AutoSaveManager> autoSaveManagerProviderProvider) {
    // The providers are resolved left to right: profiler, logger, media item DAO, then tag DAO. An
    // exception from any of them stops creation before the module is called.
    return proxyProvideSkipToNotSyncStateUpdateAgent(module, profilerProvider.get(), loggerProvider.get(), mediaItemDaoProvider.get(), tagDaoProvider.get(), autoSaveManagerProviderProvider);
  }

  public static AppNetworkModule_ProvideSkipToNotSyncStateUpdateAgentFactory create(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<AutoSaveManager> autoSaveManagerProviderProvider) {
    // This only stores the providers. Nothing is resolved until get() is called.
    return new AppNetworkModule_ProvideSkipToNotSyncStateUpdateAgentFactory(module, profilerProvider, loggerProvider, mediaItemDaoProvider, tagDaoProvider, autoSaveManagerProviderProvider);
  }

  public static SkipToNotSyncStateUpdateAgent proxyProvideSkipToNotSyncStateUpdateAgent(
      AppNetworkModule instance,
      Profiler profiler,
      Logger logger,
      MediaItemDao mediaItemDao,
      TagDao tagDao,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSkipToNotSyncStateUpdateAgent(profiler, logger, mediaItemDao, tagDao, autoSaveManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
