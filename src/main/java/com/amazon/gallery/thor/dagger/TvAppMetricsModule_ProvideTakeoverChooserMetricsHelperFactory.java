/*
 * Builds a TakeoverChooserMetricsHelper on request: get() fetches a Profiler and passes it with
 * the module to the static proxy, which calls provideTakeoverChooserMetricsHelper and rejects a
 * null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.metrics.TakeoverChooserMetricsHelper;
import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppMetricsModule_ProvideTakeoverChooserMetricsHelperFactory implements Factory<TakeoverChooserMetricsHelper> {
  public final TvAppMetricsModule module;

  public final Provider<Profiler> profilerProvider;

  public TvAppMetricsModule_ProvideTakeoverChooserMetricsHelperFactory(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public TakeoverChooserMetricsHelper get() {
    // The Profiler is resolved from its provider on each call, before the module method runs.
    return proxyProvideTakeoverChooserMetricsHelper(module, profilerProvider.get());
  }

  public static TakeoverChooserMetricsHelper proxyProvideTakeoverChooserMetricsHelper(
      TvAppMetricsModule instance, Profiler profiler) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTakeoverChooserMetricsHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
