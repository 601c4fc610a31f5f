/*
 * Supplies ArcusRemoteConfigurationUtil to the Dagger graph by resolving the context, system util,
 * logger and metrics providers and passing their values to
 * ApplicationModule.provideArcusRemoteConfigurationUtil. get delegates to provideInstance, which
 * resolves the providers, and that calls the proxy method, which calls the module and rejects a
 * null result; create is the static way to build the factory.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;
import com.amazon.gallery.thor.config.control.ArcusRemoteConfigurationUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArcusRemoteConfigurationUtilFactory implements Factory<ArcusRemoteConfigurationUtil> {
  /**
   * Providers are stored unresolved and read only inside get, so each call asks them afresh;
   * nothing is cached in this factory.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SystemUtil> systemUtilProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<Metrics> metricsProvider;

  public ApplicationModule_ProvideArcusRemoteConfigurationUtilFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<Logger> loggerProvider, Provider<Metrics> metricsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.loggerProvider = loggerProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public ArcusRemoteConfigurationUtil get() {
    return provideInstance(module, contextProvider, systemUtilProvider, loggerProvider, metricsProvider);
  }

  public static ArcusRemoteConfigurationUtil provideInstance(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<Logger> loggerProvider, Provider<Metrics> metricsProvider) {
    // Providers are resolved left to right, context first, before the module is called.
    return proxyProvideArcusRemoteConfigurationUtil(module, contextProvider.get(), systemUtilProvider.get(), loggerProvider.get(), metricsProvider.get());
  }

  public static ApplicationModule_ProvideArcusRemoteConfigurationUtilFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<Logger> loggerProvider,
      Provider<Metrics> metricsProvider) {
    return new ApplicationModule_ProvideArcusRemoteConfigurationUtilFactory(module, contextProvider, systemUtilProvider, loggerProvider, metricsProvider);
  }

  public static ArcusRemoteConfigurationUtil proxyProvideArcusRemoteConfigurationUtil(
      ApplicationModule instance, Context context, SystemUtil systemUtil, Logger logger,
      Metrics metrics) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller; the ArcusRemoteConfigurationUtil constructor separately rejects null arguments with
    // IllegalArgumentException.
    return Preconditions.checkNotNull(instance.provideArcusRemoteConfigurationUtil(context, systemUtil, logger, metrics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
