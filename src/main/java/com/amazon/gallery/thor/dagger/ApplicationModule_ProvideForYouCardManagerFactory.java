/*
 * Assembles a ForYouCardManager from twelve dependencies, which makes this the widest factory in
 * this group. get() passes the module and all twelve providers to provideInstance, which resolves
 * each provider once and passes the results in the same order to proxyProvideForYouCardManager.
 * That method calls the module's provideForYouCardManager and throws when the result is null. The
 * constructor, create, provideInstance and the proxy all share one parameter order, and the four
 * lists must stay in step when a dependency is added or removed. Each get() builds again, because
 * nothing is cached here.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ForYouCardManager, from ApplicationModule.provideForYouCardManager.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideForYouCardManagerFactory implements Factory<ForYouCardManager> {
  /**
   * The module whose provideForYouCardManager receives the twelve resolved values; it is not
   * null-checked when stored.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<BffClient> bffClientProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<AssetLoader> assetLoaderProvider;

  /**
   * The SharedPreferences type alone does not say which preferences file is meant; the binding
   * behind this provider decides that.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public final Provider<ScheduledJobsManager> scheduledJobsManagerProvider;

  public final Provider<FreeTime> freeTimeProvider;

  /**
   * Supplies a StartJobIntentServiceReceiver.IntentProvider, the nested type, not a javax
   * Provider; the doubled "Provider" in the name reflects that.
   */
  public final Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider;

  /**
   * Last in every parameter list, so it is the final provider resolved on each get().
   */
  public final Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider;

  public ApplicationModule_ProvideForYouCardManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<BffClient> bffClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AssetLoader> assetLoaderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<ScheduledJobsManager> scheduledJobsManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bffClientProvider = bffClientProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.assetLoaderProvider = assetLoaderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.profilerProvider = profilerProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
    this.scheduledJobsManagerProvider = scheduledJobsManagerProvider;
    this.freeTimeProvider = freeTimeProvider;
    this.intentProviderProvider = intentProviderProvider;
    this.visualDigestWeblabHelperProvider = visualDigestWeblabHelperProvider;
  }

  @Override
  public ForYouCardManager get() {
    // Passes the fields in constructor order; provideInstance's parameters must match this order
    // or values reach the wrong slots only where the types happen to coincide.
    return provideInstance(module, contextProvider, bffClientProvider, authenticationManagerProvider, mediaItemDaoProvider, assetLoaderProvider, sharedPreferencesProvider, profilerProvider, remoteConfigurationPrefsProvider, scheduledJobsManagerProvider, freeTimeProvider, intentProviderProvider, visualDigestWeblabHelperProvider);
  }

  public static ForYouCardManager provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<BffClient> bffClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AssetLoader> assetLoaderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<ScheduledJobsManager> scheduledJobsManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    // Arguments resolve left to right, so the Context is fetched first and the
    // VisualDigestWeblabHelper twelfth. If the ninth, the ScheduledJobsManager provider, throws,
    // the first eight values have already been obtained and the last three providers are never
    // called. Any side effects of those first eight lookups are not undone.
    return proxyProvideForYouCardManager(module, contextProvider.get(), bffClientProvider.get(), authenticationManagerProvider.get(), mediaItemDaoProvider.get(), assetLoaderProvider.get(), sharedPreferencesProvider.get(), profilerProvider.get(), remoteConfigurationPrefsProvider.get(), scheduledJobsManagerProvider.get(), freeTimeProvider.get(), intentProviderProvider.get(), visualDigestWeblabHelperProvider.get());
  }

  public static ApplicationModule_ProvideForYouCardManagerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<BffClient> bffClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AssetLoader> assetLoaderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<ScheduledJobsManager> scheduledJobsManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    // Static counterpart of the constructor with the same thirteen arguments in the same order.
    return new ApplicationModule_ProvideForYouCardManagerFactory(module, contextProvider, bffClientProvider, authenticationManagerProvider, mediaItemDaoProvider, assetLoaderProvider, sharedPreferencesProvider, profilerProvider, remoteConfigurationPrefsProvider, scheduledJobsManagerProvider, freeTimeProvider, intentProviderProvider, visualDigestWeblabHelperProvider);
  }

  public static ForYouCardManager proxyProvideForYouCardManager(
      ApplicationModule instance,
      Context context,
      BffClient bffClient,
      AuthenticationManager authenticationManager,
      MediaItemDao mediaItemDao,
      AssetLoader assetLoader,
      SharedPreferences sharedPreferences,
      Profiler profiler,
      RemoteConfigurationPrefs remoteConfigurationPrefs,
      ScheduledJobsManager scheduledJobsManager,
      FreeTime freeTime,
      StartJobIntentServiceReceiver.IntentProvider intentProvider,
      VisualDigestWeblabHelper visualDigestWeblabHelper) {
    // Passes the twelve values straight through in parameter order; a null return becomes a
    // NullPointerException with this message, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideForYouCardManager(context, bffClient, authenticationManager, mediaItemDao, assetLoader, sharedPreferences, profiler, remoteConfigurationPrefs, scheduledJobsManager, freeTime, intentProvider, visualDigestWeblabHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
