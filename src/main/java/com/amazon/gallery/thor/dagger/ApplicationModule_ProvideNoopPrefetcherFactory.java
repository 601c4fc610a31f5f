/*
 * Supplies a NoopPrefetcher by delegating to ApplicationModule.provideNoopPrefetcher; get() runs
 * provideInstance and then the static proxy, making one module call per request with nothing
 * cached in this class.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.prefetch.prefetchers.NoopPrefetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NoopPrefetcher, from ApplicationModule.provideNoopPrefetcher.
 */
public final class ApplicationModule_ProvideNoopPrefetcherFactory implements Factory<NoopPrefetcher> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideNoopPrefetcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NoopPrefetcher get() {
    return provideInstance(module);
  }

  public static NoopPrefetcher provideInstance(ApplicationModule module) {
    return proxyProvideNoopPrefetcher(module);
  }

  public static ApplicationModule_ProvideNoopPrefetcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNoopPrefetcherFactory(module);
  }

  public static NoopPrefetcher proxyProvideNoopPrefetcher(ApplicationModule instance) {
    // Rejects a null from provideNoopPrefetcher with a NullPointerException, so callers receive
    // either a usable instance or an exception.
    return Preconditions.checkNotNull(instance.provideNoopPrefetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
