/*
 * Builds a TvUpsellMetricsHelper on request. get() passes the stored module and Profiler provider
 * to provideInstance, which resolves the Profiler once and calls the static proxy; the proxy
 * invokes provideTvUpsellMetricsHelper and rejects null. create() assembles the factory from the
 * module and provider.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppMetricsModule_ProvideTvUpsellMetricsHelperFactory implements Factory<TvUpsellMetricsHelper> {
  public final TvAppMetricsModule module;

  public final Provider<Profiler> profilerProvider;

  public TvAppMetricsModule_ProvideTvUpsellMetricsHelperFactory(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public TvUpsellMetricsHelper get() {
    return provideInstance(module, profilerProvider);
  }

  public static TvUpsellMetricsHelper provideInstance(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider) {
    // The Profiler is fetched at request time, so each get() consults the provider again rather
    // than reusing a stored instance.
    return proxyProvideTvUpsellMetricsHelper(module, profilerProvider.get());
  }

  public static TvAppMetricsModule_ProvideTvUpsellMetricsHelperFactory create(
      TvAppMetricsModule module, Provider<Profiler> profilerProvider) {
    return new TvAppMetricsModule_ProvideTvUpsellMetricsHelperFactory(module, profilerProvider);
  }

  public static TvUpsellMetricsHelper proxyProvideTvUpsellMetricsHelper(TvAppMetricsModule instance,
      Profiler profiler) {
    // A null from the module is rejected here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideTvUpsellMetricsHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
