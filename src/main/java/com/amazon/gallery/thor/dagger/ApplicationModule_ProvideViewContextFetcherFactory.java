/*
 * Supplies a ViewContextFetcher that ApplicationModule builds from a GlobalBusHelper. On every
 * get(), the GlobalBusHelper is pulled from its provider and passed through provideInstance to the
 * static proxy. The proxy calls the module method and checks that the result is not null. Nothing
 * is cached here, so whether one fetcher is reused depends on the provider and the module behind
 * it.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.messaging.ViewContextFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideViewContextFetcherFactory implements Factory<ViewContextFetcher> {
  public final ApplicationModule module;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public ApplicationModule_ProvideViewContextFetcherFactory(ApplicationModule module,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public ViewContextFetcher get() {
    return provideInstance(module, globalBusHelperProvider);
  }

  public static ViewContextFetcher provideInstance(ApplicationModule module,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    // The helper is resolved here rather than in the constructor, so it is not created until a
    // fetcher is first requested.
    return proxyProvideViewContextFetcher(module, globalBusHelperProvider.get());
  }

  public static ApplicationModule_ProvideViewContextFetcherFactory create(ApplicationModule module,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new ApplicationModule_ProvideViewContextFetcherFactory(module, globalBusHelperProvider);
  }

  public static ViewContextFetcher proxyProvideViewContextFetcher(ApplicationModule instance,
      GlobalBusHelper globalBusHelper) {
    return Preconditions.checkNotNull(instance.provideViewContextFetcher(globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
