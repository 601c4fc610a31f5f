/*
 * Builds a ThisDayMetricsHelper on request. get() passes the stored module and Profiler provider
 * to provideInstance, which resolves the Profiler once and calls the static proxy; the proxy
 * invokes provideThisDayMetricsHelper and rejects null. create() assembles the factory from the
 * module and provider.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppMetricsModule_ProvideThisDayMetricsHelperFactory implements Factory<ThisDayMetricsHelper> {
  public final TvAppMetricsModule module;

  public final Provider<Profiler> profilerProvider;

  public TvAppMetricsModule_ProvideThisDayMetricsHelperFactory(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ThisDayMetricsHelper get() {
    return provideInstance(module, profilerProvider);
  }

  public static ThisDayMetricsHelper provideInstance(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider) {
    // Resolving the Profiler here, rather than in the constructor, means each get() asks the
    // provider again.
    return proxyProvideThisDayMetricsHelper(module, profilerProvider.get());
  }

  public static TvAppMetricsModule_ProvideThisDayMetricsHelperFactory create(
      TvAppMetricsModule module, Provider<Profiler> profilerProvider) {
    return new TvAppMetricsModule_ProvideThisDayMetricsHelperFactory(module, profilerProvider);
  }

  public static ThisDayMetricsHelper proxyProvideThisDayMetricsHelper(TvAppMetricsModule instance,
      Profiler profiler) {
    // A null helper from the module is turned into a NullPointerException with this message, so
    // injection sites never see null.
    return Preconditions.checkNotNull(instance.provideThisDayMetricsHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
