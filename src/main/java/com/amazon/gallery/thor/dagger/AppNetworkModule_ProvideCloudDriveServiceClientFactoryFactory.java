/*
 * Supplies CloudDriveServiceClientFactory objects by pulling a context, user agent, profiler,
 * metrics and logger from their Providers and passing them to
 * AppNetworkModule.provideCloudDriveServiceClientFactory. get() delegates to the static
 * provideInstance, which resolves every Provider on each call. The static proxy method then
 * invokes the module and throws if it returns null. Nothing here caches, so repeated get() calls
 * reach the module each time. The static create method builds the same object as the constructor.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNetworkModule_ProvideCloudDriveServiceClientFactoryFactory implements Factory<CloudDriveServiceClientFactory> {
  public final AppNetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<UserAgent> userAgentProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Carries the Metrics binding; the module passes it on as minervaMetrics.
   */
  public final Provider<Metrics> minervaMetricsProvider;

  public final Provider<Logger> loggerProvider;

  public AppNetworkModule_ProvideCloudDriveServiceClientFactoryFactory(AppNetworkModule module,
      Provider<Context> contextProvider, Provider<UserAgent> userAgentProvider,
      Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userAgentProvider = userAgentProvider;
    this.profilerProvider = profilerProvider;
    this.minervaMetricsProvider = minervaMetricsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CloudDriveServiceClientFactory get() {
    return provideInstance(module, contextProvider, userAgentProvider, profilerProvider, minervaMetricsProvider, loggerProvider);
  }

  public static CloudDriveServiceClientFactory provideInstance(AppNetworkModule module,
      Provider<Context> contextProvider, Provider<UserAgent> userAgentProvider,
      Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider,
      Provider<Logger> loggerProvider) {
    // All five Providers are resolved on every call, in parameter order; a Provider that fails
    // stops the call before the module method runs.
    return proxyProvideCloudDriveServiceClientFactory(module, contextProvider.get(), userAgentProvider.get(), profilerProvider.get(), minervaMetricsProvider.get(), loggerProvider.get());
  }

  public static AppNetworkModule_ProvideCloudDriveServiceClientFactoryFactory create(
      AppNetworkModule module, Provider<Context> contextProvider,
      Provider<UserAgent> userAgentProvider, Provider<Profiler> profilerProvider,
      Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
    return new AppNetworkModule_ProvideCloudDriveServiceClientFactoryFactory(module, contextProvider, userAgentProvider, profilerProvider, minervaMetricsProvider, loggerProvider);
  }

  public static CloudDriveServiceClientFactory proxyProvideCloudDriveServiceClientFactory(
      AppNetworkModule instance, Context context, UserAgent userAgent, Profiler profiler,
      Metrics minervaMetrics, Logger logger) {
    // Any non-null result is returned as is; a null result raises a NullPointerException with the
    // fixed message.
    return Preconditions.checkNotNull(instance.provideCloudDriveServiceClientFactory(context, userAgent, profiler, minervaMetrics, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
