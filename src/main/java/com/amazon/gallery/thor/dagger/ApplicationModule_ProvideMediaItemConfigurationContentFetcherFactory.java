/*
 * Supplies a MediaItemConfigurationContentFetcher by resolving a GlobalBusHelper and passing it to
 * the module's provideMediaItemConfigurationContentFetcher. get() runs through provideInstance to
 * the proxy, which throws a NullPointerException on a null return. No fetcher is cached, so every
 * get() makes a new module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.messaging.MediaItemConfigurationContentFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MediaItemConfigurationContentFetcher, from
 * ApplicationModule.provideMediaItemConfigurationContentFetcher. The providers are read again on
 * every get() call.
 */
public final class ApplicationModule_ProvideMediaItemConfigurationContentFetcherFactory implements Factory<MediaItemConfigurationContentFetcher> {
  public final ApplicationModule module;

  /**
   * The single dependency; it is fetched afresh each time get() runs.
   */
  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public ApplicationModule_ProvideMediaItemConfigurationContentFetcherFactory(
      ApplicationModule module, Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public MediaItemConfigurationContentFetcher get() {
    // Shares the static path, so the result matches a direct provideInstance call with the same
    // arguments.
    return provideInstance(module, globalBusHelperProvider);
  }

  public static MediaItemConfigurationContentFetcher provideInstance(
      ApplicationModule module, Provider<GlobalBusHelper> globalBusHelperProvider) {
    // The bus helper is resolved here, immediately before the module call.
    return proxyProvideMediaItemConfigurationContentFetcher(module, globalBusHelperProvider.get());
  }

  public static ApplicationModule_ProvideMediaItemConfigurationContentFetcherFactory create(
      ApplicationModule module, Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new ApplicationModule_ProvideMediaItemConfigurationContentFetcherFactory(module, globalBusHelperProvider);
  }

  public static MediaItemConfigurationContentFetcher proxyProvideMediaItemConfigurationContentFetcher(
      ApplicationModule instance, GlobalBusHelper globalBusHelper) {
    // Only the fetcher reference is checked; the message names the rule that a non-@Nullable
    // @Provides method may not return null.
    return Preconditions.checkNotNull(instance.provideMediaItemConfigurationContentFetcher(globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
