/*
 * Supplies a CurrentGroupContextFetcher built from a GlobalBusHelper: get() forwards to
 * provideInstance, which reads one helper from globalBusHelperProvider and passes it to
 * proxyProvideCurrentGroupContextFetcher, where the module's provideCurrentGroupContextFetcher
 * constructs the fetcher and a null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CurrentGroupContextFetcher, from ApplicationModule.provideCurrentGroupContextFetcher.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideCurrentGroupContextFetcherFactory implements Factory<CurrentGroupContextFetcher> {
  public final ApplicationModule module;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * Neither argument is checked here, so a null module or provider causes a NullPointerException
   * on the first get().
   */
  public ApplicationModule_ProvideCurrentGroupContextFetcherFactory(
      ApplicationModule module, Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public CurrentGroupContextFetcher get() {
    return provideInstance(module, globalBusHelperProvider);
  }

  public static CurrentGroupContextFetcher provideInstance(
      ApplicationModule module, Provider<GlobalBusHelper> globalBusHelperProvider) {
    // The module is called each time, so any sharing of the fetcher or helper depends on the
    // provider and the module, not on this class.
    return proxyProvideCurrentGroupContextFetcher(module, globalBusHelperProvider.get());
  }

  public static ApplicationModule_ProvideCurrentGroupContextFetcherFactory create(
      ApplicationModule module, Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new ApplicationModule_ProvideCurrentGroupContextFetcherFactory(module, globalBusHelperProvider);
  }

  public static CurrentGroupContextFetcher proxyProvideCurrentGroupContextFetcher(
      ApplicationModule instance, GlobalBusHelper globalBusHelper) {
    return Preconditions.checkNotNull(instance.provideCurrentGroupContextFetcher(globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
