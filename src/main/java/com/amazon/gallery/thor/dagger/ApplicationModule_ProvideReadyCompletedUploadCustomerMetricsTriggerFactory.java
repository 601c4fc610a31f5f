/*
 * Builds a ReadyCompletedUploadCustomerMetricsTrigger from four dependencies:
 * UploadCustomerMetrics, a GlobalBusHelper, a Logger and a Profiler. get() hands the stored module
 * and providers to provideInstance. That method resolves each dependency once per call and passes
 * them to ApplicationModule.provideReadyCompletedUploadCustomerMetricsTrigger, then rejects a null
 * result. create and the constructor take the providers in the same order used for the call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideReadyCompletedUploadCustomerMetricsTriggerFactory implements Factory<ReadyCompletedUploadCustomerMetricsTrigger> {
  public final ApplicationModule module;

  /**
   * Held as a provider rather than a value, so the metrics object is looked up only when a trigger
   * is built.
   */
  public final Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * The parameter order here, metrics then bus helper then logger then profiler, is the order
   * create and provideInstance rely on.
   */
  public ApplicationModule_ProvideReadyCompletedUploadCustomerMetricsTriggerFactory(
      ApplicationModule module,
      Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.uploadCustomerMetricsProvider = uploadCustomerMetricsProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.loggerProvider = loggerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ReadyCompletedUploadCustomerMetricsTrigger get() {
    // The factory caches nothing itself, so each call may produce a new trigger if the module
    // method creates one.
    return provideInstance(module, uploadCustomerMetricsProvider, globalBusHelperProvider, loggerProvider, profilerProvider);
  }

  public static ReadyCompletedUploadCustomerMetricsTrigger provideInstance(
      ApplicationModule module,
      Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are called left to right: metrics, bus helper, logger, then profiler. An exception
    // in an earlier provider skips the later ones and the module method.
    return proxyProvideReadyCompletedUploadCustomerMetricsTrigger(module, uploadCustomerMetricsProvider.get(), globalBusHelperProvider.get(), loggerProvider.get(), profilerProvider.get());
  }

  public static ApplicationModule_ProvideReadyCompletedUploadCustomerMetricsTriggerFactory create(
      ApplicationModule module,
      Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider,
      Provider<Profiler> profilerProvider) {
    return new ApplicationModule_ProvideReadyCompletedUploadCustomerMetricsTriggerFactory(module, uploadCustomerMetricsProvider, globalBusHelperProvider, loggerProvider, profilerProvider);
  }

  public static ReadyCompletedUploadCustomerMetricsTrigger proxyProvideReadyCompletedUploadCustomerMetricsTrigger(
      ApplicationModule instance, UploadCustomerMetrics uploadCustomerMetrics,
      GlobalBusHelper globalBusHelper, Logger logger, Profiler profiler) {
    // If the module method returns null, a NullPointerException with the fixed message is thrown
    // instead.
    return Preconditions.checkNotNull(instance.provideReadyCompletedUploadCustomerMetricsTrigger(uploadCustomerMetrics, globalBusHelper, logger, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
