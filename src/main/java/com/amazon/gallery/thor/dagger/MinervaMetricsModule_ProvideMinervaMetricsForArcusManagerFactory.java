/*
 * Supplies a MinervaMetrics object built by
 * MinervaMetricsModule.provideMinervaMetricsForArcusManager from a Logger and a second
 * MinervaMetrics object, both taken from providers. get passes the stored module and providers to
 * provideInstance, which resolves them and hands the values to
 * proxyProvideMinervaMetricsForArcusManager. That final step rejects a null result, so the object
 * graph gets either a non-null object or an exception.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsForArcusManagerFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  /**
   * Yields another MinervaMetrics instance that the module method takes as input rather than
   * returns. It is resolved on each get, after the logger and before the module call.
   */
  public final Provider<MinervaMetrics> arcusEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsForArcusManagerFactory(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetrics> arcusEventsProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.arcusEventsProvider = arcusEventsProvider;
  }

  @Override
  public MinervaMetrics get() {
    return provideInstance(module, loggerProvider, arcusEventsProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetrics> arcusEventsProvider) {
    return proxyProvideMinervaMetricsForArcusManager(module, loggerProvider.get(), arcusEventsProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsForArcusManagerFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetrics> arcusEventsProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsForArcusManagerFactory(module, loggerProvider, arcusEventsProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsForArcusManager(
      MinervaMetricsModule instance, Logger logger, MinervaMetrics arcusEvents) {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module method returns null, so neither get nor provideInstance can hand back null.
    return Preconditions.checkNotNull(instance.provideMinervaMetricsForArcusManager(logger, arcusEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
