/*
 * Supplies a YoursPrefetcher that ApplicationModule assembles from six dependencies: a Context,
 * DataManager, MediaItemDao, Profiler, RemoteConfigurationPrefs and ActiveActivityTracker. The
 * constructor only stores the module and the six providers, and nothing is resolved until get()
 * forwards them to provideInstance. That method pulls one value from each provider and hands them
 * to the static proxy in the order of the module method's parameters. The proxy calls the module
 * and throws on a null result. No prefetcher is kept, so each get() returns whatever a fresh
 * module call produces.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.prefetch.prefetchers.YoursPrefetcher;
import com.amazon.reactnative.utils.ActiveActivityTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideYoursPrefetcherFactory implements Factory<YoursPrefetcher> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public final Provider<ActiveActivityTracker> activeActivityTrackerProvider;

  /**
   * Providers are stored as given. A null provider is not detected here and fails with a
   * NullPointerException only when get() dereferences it.
   */
  public ApplicationModule_ProvideYoursPrefetcherFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<ActiveActivityTracker> activeActivityTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
    this.activeActivityTrackerProvider = activeActivityTrackerProvider;
  }

  @Override
  public YoursPrefetcher get() {
    return provideInstance(module, contextProvider, dataManagerProvider, mediaItemDaoProvider, profilerProvider, remoteConfigurationPrefsProvider, activeActivityTrackerProvider);
  }

  public static YoursPrefetcher provideInstance(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<ActiveActivityTracker> activeActivityTrackerProvider) {
    // Providers are read left to right, from Context to ActiveActivityTracker, so any side effect
    // of building one dependency happens before the next one is requested.
    return proxyProvideYoursPrefetcher(module, contextProvider.get(), dataManagerProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get(), remoteConfigurationPrefsProvider.get(), activeActivityTrackerProvider.get());
  }

  /**
   * Static entry point that wraps the module and providers in a new factory, exactly as calling
   * the constructor directly would.
   */
  public static ApplicationModule_ProvideYoursPrefetcherFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<ActiveActivityTracker> activeActivityTrackerProvider) {
    return new ApplicationModule_ProvideYoursPrefetcherFactory(module, contextProvider, dataManagerProvider, mediaItemDaoProvider, profilerProvider, remoteConfigurationPrefsProvider, activeActivityTrackerProvider);
  }

  public static YoursPrefetcher proxyProvideYoursPrefetcher(ApplicationModule instance,
      Context context, DataManager dataManager, MediaItemDao mediaItemDao, Profiler profiler,
      RemoteConfigurationPrefs remoteConfigurationPrefs,
      ActiveActivityTracker activeActivityTracker) {
    // The argument order must match provideYoursPrefetcher's parameter list exactly. A null
    // prefetcher is rejected with this message rather than injected.
    return Preconditions.checkNotNull(instance.provideYoursPrefetcher(context, dataManager, mediaItemDao, profiler, remoteConfigurationPrefs, activeActivityTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
