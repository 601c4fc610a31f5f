/*
 * Produces an ArcusSamplingRateControllerProvider from
 * MinervaMetricsModule.provideArcusSamplingRateControllerProvider, taking Context, SystemUtil,
 * Logger and Metrics from injected providers. get() delegates to the static provideInstance, which
 * resolves every provider once per call and passes the values to the proxy. The proxy guards
 * against a null module result with a NullPointerException carrying a fixed message. Because
 * nothing is cached, repeated get() calls repeat both the provider lookups and the module call.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideArcusSamplingRateControllerProviderFactory implements Factory<ArcusSamplingRateControllerProvider> {
  public final MinervaMetricsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SystemUtil> systemUtilProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<Metrics> metricsProvider;

  /**
   * The order here is context, system utility, logger, metrics, which differs from the
   * dimension-validator factory's context, logger, system utility, metrics. Keep create(),
   * provideInstance and the proxy aligned with it.
   */
  public MinervaMetricsModule_ProvideArcusSamplingRateControllerProviderFactory(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<Logger> loggerProvider,
      Provider<Metrics> metricsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.loggerProvider = loggerProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public ArcusSamplingRateControllerProvider get() {
    return provideInstance(module, contextProvider, systemUtilProvider, loggerProvider, metricsProvider);
  }

  public static ArcusSamplingRateControllerProvider provideInstance(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<Logger> loggerProvider,
      Provider<Metrics> metricsProvider) {
    // Each provider is resolved in argument order; an exception from one stops resolution there,
    // and the module method is not called.
    return proxyProvideArcusSamplingRateControllerProvider(
        module,
        contextProvider.get(),
        systemUtilProvider.get(),
        loggerProvider.get(),
        metricsProvider.get());
  }

  public static MinervaMetricsModule_ProvideArcusSamplingRateControllerProviderFactory create(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<Logger> loggerProvider,
      Provider<Metrics> metricsProvider) {
    return new MinervaMetricsModule_ProvideArcusSamplingRateControllerProviderFactory(
        module, contextProvider, systemUtilProvider, loggerProvider, metricsProvider);
  }

  /** Proxies {@link MinervaMetricsModule#provideArcusSamplingRateControllerProvider(Context, SystemUtil, Logger, Metrics)}. */
  public static ArcusSamplingRateControllerProvider proxyProvideArcusSamplingRateControllerProvider(MinervaMetricsModule instance, Context context, SystemUtil systemUtil, Logger logger, Metrics metrics) {
    // Rejects a null from the module so callers of get() never receive a null controller provider.
    return Preconditions.checkNotNull(
        instance.provideArcusSamplingRateControllerProvider(context, systemUtil, logger, metrics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
