/*
 * Builds GridViewNavigationLoadTimeMetrics on request from a Profiler, a Metrics sink and a
 * Logger. get() hands the three stored providers to provideInstance, which resolves each once and
 * passes the instances to the proxy method; the proxy calls the module and turns a null result
 * into a NullPointerException. create() is the static way to assemble the factory from the module
 * and providers.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppMetricsModule_ProvideGridViewNavigationLoadTimeMetricsFactory implements Factory<GridViewNavigationLoadTimeMetrics> {
  public final TvAppMetricsModule module;

  public final Provider<Profiler> profilerProvider;

  /**
   * Supplies the Metrics instance that the module receives as its minervaMetrics argument.
   */
  public final Provider<Metrics> minervaMetricsProvider;

  public final Provider<Logger> loggerProvider;

  public TvAppMetricsModule_ProvideGridViewNavigationLoadTimeMetricsFactory(
      TvAppMetricsModule module, Provider<Profiler> profilerProvider,
      Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.minervaMetricsProvider = minervaMetricsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GridViewNavigationLoadTimeMetrics get() {
    return provideInstance(module, profilerProvider, minervaMetricsProvider, loggerProvider);
  }

  public static GridViewNavigationLoadTimeMetrics provideInstance(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider,
      Provider<Logger> loggerProvider) {
    // The providers are resolved in argument order, profiler, then metrics, then logger, and one
    // call resolves each exactly once.
    return proxyProvideGridViewNavigationLoadTimeMetrics(module, profilerProvider.get(), minervaMetricsProvider.get(), loggerProvider.get());
  }

  public static TvAppMetricsModule_ProvideGridViewNavigationLoadTimeMetricsFactory create(
      TvAppMetricsModule module, Provider<Profiler> profilerProvider,
      Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
    return new TvAppMetricsModule_ProvideGridViewNavigationLoadTimeMetricsFactory(module, profilerProvider, minervaMetricsProvider, loggerProvider);
  }

  public static GridViewNavigationLoadTimeMetrics proxyProvideGridViewNavigationLoadTimeMetrics(
      TvAppMetricsModule instance, Profiler profiler, Metrics minervaMetrics, Logger logger) {
    // Throws a NullPointerException with this message if the module returns null, so the metrics
    // object handed out is never null.
    return Preconditions.checkNotNull(instance.provideGridViewNavigationLoadTimeMetrics(profiler, minervaMetrics, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
