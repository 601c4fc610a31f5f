/*
 * Builds a MinervaMetrics through MinervaMetricsModule.provideCompositeUnfilteredMinervaMetrics
 * from a Logger and two further MinervaMetrics inputs, one for cloud-retrieved endpoint events and
 * one for cache-retrieved endpoint events. get() passes the stored providers to the static
 * provideInstance, which resolves each one once per call and hands the results to the proxy. The
 * proxy throws a NullPointerException if the module returns null. No result is cached, so each
 * get() resolves all three inputs again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideCompositeUnfilteredMinervaMetricsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  /**
   * This field and the next one share the type Provider<MinervaMetrics>, so the compiler cannot
   * catch them being swapped. The cloud-event provider must always be second and the cache-event
   * provider third, in the constructor, create(), provideInstance and the proxy.
   */
  public final Provider<MinervaMetrics> endpointRetrievedFromCloudEventProvider;

  public final Provider<MinervaMetrics> endpointRetrievedFromCacheEventProvider;

  public MinervaMetricsModule_ProvideCompositeUnfilteredMinervaMetricsFactory(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetrics> endpointRetrievedFromCloudEventProvider,
      Provider<MinervaMetrics> endpointRetrievedFromCacheEventProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.endpointRetrievedFromCloudEventProvider = endpointRetrievedFromCloudEventProvider;
    this.endpointRetrievedFromCacheEventProvider = endpointRetrievedFromCacheEventProvider;
  }

  @Override
  public MinervaMetrics get() {
    return provideInstance(
        module,
        loggerProvider,
        endpointRetrievedFromCloudEventProvider,
        endpointRetrievedFromCacheEventProvider);
  }

  public static MinervaMetrics provideInstance(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetrics> endpointRetrievedFromCloudEventProvider,
      Provider<MinervaMetrics> endpointRetrievedFromCacheEventProvider) {
    // Resolution runs logger, then cloud events, then cache events; a failure in one provider
    // skips the rest and the module call.
    return proxyProvideCompositeUnfilteredMinervaMetrics(
        module,
        loggerProvider.get(),
        endpointRetrievedFromCloudEventProvider.get(),
        endpointRetrievedFromCacheEventProvider.get());
  }

  public static MinervaMetricsModule_ProvideCompositeUnfilteredMinervaMetricsFactory create(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetrics> endpointRetrievedFromCloudEventProvider,
      Provider<MinervaMetrics> endpointRetrievedFromCacheEventProvider) {
    return new MinervaMetricsModule_ProvideCompositeUnfilteredMinervaMetricsFactory(
        module,
        loggerProvider,
        endpointRetrievedFromCloudEventProvider,
        endpointRetrievedFromCacheEventProvider);
  }

  /** Proxies {@link MinervaMetricsModule#provideCompositeUnfilteredMinervaMetrics(Logger, MinervaMetrics, MinervaMetrics)}. */
  public static MinervaMetrics proxyProvideCompositeUnfilteredMinervaMetrics(
      MinervaMetricsModule instance,
      Logger logger,
      MinervaMetrics endpointRetrievedFromCloudEventMetrics,
      MinervaMetrics endpointRetrievedFromCacheEventMetrics) {
    // The two MinervaMetrics arguments are passed to the module in the same positional order they
    // were resolved, cloud first and cache second.
    return Preconditions.checkNotNull(
        instance.provideCompositeUnfilteredMinervaMetrics(
            logger,
            endpointRetrievedFromCloudEventMetrics,
            endpointRetrievedFromCacheEventMetrics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
