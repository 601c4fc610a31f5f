/*
 * Builds a TakeoverActivityMetricsHelper on request: get() fetches a Profiler and passes it with
 * the module to the static proxy, which calls provideTakeoverActivityMetricsHelper and rejects a
 * null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.metrics.TakeoverActivityMetricsHelper;
import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppMetricsModule_ProvideTakeoverActivityMetricsHelperFactory implements Factory<TakeoverActivityMetricsHelper> {
  public final TvAppMetricsModule module;

  public final Provider<Profiler> profilerProvider;

  public TvAppMetricsModule_ProvideTakeoverActivityMetricsHelperFactory(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public TakeoverActivityMetricsHelper get() {
    // A Profiler is resolved from its provider on every call, before the module method runs.
    return proxyProvideTakeoverActivityMetricsHelper(module, profilerProvider.get());
  }

  public static TakeoverActivityMetricsHelper proxyProvideTakeoverActivityMetricsHelper(
      TvAppMetricsModule instance, Profiler profiler) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTakeoverActivityMetricsHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
