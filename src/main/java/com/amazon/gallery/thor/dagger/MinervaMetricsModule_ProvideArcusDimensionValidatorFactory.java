/*
 * Builds an ArcusDimensionValidator through MinervaMetricsModule.provideArcusDimensionValidator,
 * using four injected inputs: Context, Logger, SystemUtil and Metrics. get() forwards the stored
 * providers to the static provideInstance, which resolves each one once per call and passes the
 * values to the proxy. The proxy turns a null module result into a NullPointerException with a
 * fixed message. No instance is kept here, so each get() makes a new module call with freshly
 * resolved inputs.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideArcusDimensionValidatorFactory implements Factory<ArcusDimensionValidator> {
  public final MinervaMetricsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<SystemUtil> systemUtilProvider;

  public final Provider<Metrics> metricsProvider;

  /**
   * Parameter order here must match create() and provideInstance: context, logger, system utility,
   * metrics.
   */
  public MinervaMetricsModule_ProvideArcusDimensionValidatorFactory(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<Metrics> metricsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public ArcusDimensionValidator get() {
    return provideInstance(module, contextProvider, loggerProvider, systemUtilProvider, metricsProvider);
  }

  public static ArcusDimensionValidator provideInstance(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<Metrics> metricsProvider) {
    // Providers are consulted in argument order; if one throws, the later ones and the module
    // method are never reached.
    return proxyProvideArcusDimensionValidator(
        module,
        contextProvider.get(),
        loggerProvider.get(),
        systemUtilProvider.get(),
        metricsProvider.get());
  }

  public static MinervaMetricsModule_ProvideArcusDimensionValidatorFactory create(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<Metrics> metricsProvider) {
    return new MinervaMetricsModule_ProvideArcusDimensionValidatorFactory(
        module, contextProvider, loggerProvider, systemUtilProvider, metricsProvider);
  }

  /** Proxies {@link MinervaMetricsModule#provideArcusDimensionValidator(Context, Logger, SystemUtil, Metrics)}. */
  public static ArcusDimensionValidator proxyProvideArcusDimensionValidator(MinervaMetricsModule instance, Context context, Logger logger, SystemUtil systemUtil, Metrics metricsHandler) {
    // The resolved Metrics reaches the module under the name metricsHandler; a null return fails
    // fast here rather than producing a null validator.
    return Preconditions.checkNotNull(
        instance.provideArcusDimensionValidator(context, logger, systemUtil, metricsHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
