/*
 * Assembles a MediaStoreSyncProvider from nine dependencies by calling the module's
 * provideTagAwareMediaStoreSyncProviderImpl. Building the factory through create() or the
 * constructor only stores the module and the providers, and nothing is resolved until get(). get()
 * hands everything to the static provideInstance, which resolves every provider and passes the
 * values to proxyProvideTagAwareMediaStoreSyncProviderImpl. That method turns a null result into
 * an exception. Because both static methods are public, other code can build the same object from
 * providers or from values it has already resolved.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.util.SystemUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MediaStoreSyncProvider, from AppDataModule.provideTagAwareMediaStoreSyncProviderImpl.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideTagAwareMediaStoreSyncProviderImplFactory implements Factory<MediaStoreSyncProvider> {
  /**
   * Module instance whose provider method performs the construction; it is held for the lifetime
   * of this factory.
   */
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<MediaItemDao> localMediaItemDaoProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<SystemUtil> systemUtilProvider;

  /**
   * Stores references only; no provider is called and no argument is null-checked, so a null
   * provider shows up only as a NullPointerException at the first get().
   */
  public AppDataModule_ProvideTagAwareMediaStoreSyncProviderImplFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> localMediaItemDaoProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.localMediaItemDaoProvider = localMediaItemDaoProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.profilerProvider = profilerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.loggerProvider = loggerProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public MediaStoreSyncProvider get() {
    // Every call resolves all nine providers again and calls the module again, because this class
    // caches nothing.
    return provideInstance(module, contextProvider, tagDaoProvider, localMediaItemDaoProvider, mediaStoreHelperProvider, profilerProvider, sharedPreferencesProvider, networkConnectivityProvider, loggerProvider, systemUtilProvider);
  }

  public static MediaStoreSyncProvider provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> localMediaItemDaoProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    // Arguments are evaluated left to right, so contextProvider is read first and
    // systemUtilProvider last; an exception from, for example, profilerProvider.get() leaves the
    // last four providers unread and the module uncalled.
    return proxyProvideTagAwareMediaStoreSyncProviderImpl(module, contextProvider.get(), tagDaoProvider.get(), localMediaItemDaoProvider.get(), mediaStoreHelperProvider.get(), profilerProvider.get(), sharedPreferencesProvider.get(), networkConnectivityProvider.get(), loggerProvider.get(), systemUtilProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it does no validation or resolution either.
   */
  public static AppDataModule_ProvideTagAwareMediaStoreSyncProviderImplFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> localMediaItemDaoProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new AppDataModule_ProvideTagAwareMediaStoreSyncProviderImplFactory(module, contextProvider, tagDaoProvider, localMediaItemDaoProvider, mediaStoreHelperProvider, profilerProvider, sharedPreferencesProvider, networkConnectivityProvider, loggerProvider, systemUtilProvider);
  }

  public static MediaStoreSyncProvider proxyProvideTagAwareMediaStoreSyncProviderImpl(
      AppDataModule instance,
      Context context,
      TagDao tagDao,
      MediaItemDao localMediaItemDao,
      MediaStoreHelper mediaStoreHelper,
      Profiler profiler,
      SharedPreferences sharedPreferences,
      NetworkConnectivity networkConnectivity,
      Logger logger,
      SystemUtil systemUtil) {
    // A null return from the module becomes a NullPointerException with this message, rather than
    // a null handed to the caller.
    return Preconditions.checkNotNull(instance.provideTagAwareMediaStoreSyncProviderImpl(context, tagDao, localMediaItemDao, mediaStoreHelper, profiler, sharedPreferences, networkConnectivity, logger, systemUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
