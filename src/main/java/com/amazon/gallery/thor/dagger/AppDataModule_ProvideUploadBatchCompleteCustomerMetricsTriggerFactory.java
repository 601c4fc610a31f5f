/*
 * Supplies UploadBatchCompleteCustomerMetrics by calling
 * AppDataModule.provideUploadBatchCompleteCustomerMetricsTrigger with an UploadCustomerMetrics, a
 * Logger and a Profiler. The three dependencies are held as Providers set by the constructor. Each
 * get() resolves them through provideInstance and passes the results to the proxy method, which
 * null-checks what the module returns. This factory caches nothing, so each call reaches the
 * module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteCustomerMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDataModule_ProvideUploadBatchCompleteCustomerMetricsTriggerFactory implements Factory<UploadBatchCompleteCustomerMetrics> {
  public final AppDataModule module;

  public final Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * The constructor stores the module and providers without resolving or checking them. Building
   * the factory therefore triggers no dependency creation.
   */
  public AppDataModule_ProvideUploadBatchCompleteCustomerMetricsTriggerFactory(AppDataModule module,
      Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider,
      Provider<Logger> loggerProvider, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.uploadCustomerMetricsProvider = uploadCustomerMetricsProvider;
    this.loggerProvider = loggerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public UploadBatchCompleteCustomerMetrics get() {
    return provideInstance(module, uploadCustomerMetricsProvider, loggerProvider, profilerProvider);
  }

  public static UploadBatchCompleteCustomerMetrics provideInstance(AppDataModule module,
      Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider,
      Provider<Logger> loggerProvider, Provider<Profiler> profilerProvider) {
    // Resolution order is UploadCustomerMetrics, then Logger, then Profiler. An exception from one
    // of them aborts the rest before the module is called.
    return proxyProvideUploadBatchCompleteCustomerMetricsTrigger(module, uploadCustomerMetricsProvider.get(), loggerProvider.get(), profilerProvider.get());
  }

  public static AppDataModule_ProvideUploadBatchCompleteCustomerMetricsTriggerFactory create(
      AppDataModule module, Provider<UploadCustomerMetrics> uploadCustomerMetricsProvider,
      Provider<Logger> loggerProvider, Provider<Profiler> profilerProvider) {
    return new AppDataModule_ProvideUploadBatchCompleteCustomerMetricsTriggerFactory(module, uploadCustomerMetricsProvider, loggerProvider, profilerProvider);
  }

  /**
   * The proxy accepts resolved objects, so it can be used directly when the dependencies are
   * already at hand.
   */
  public static UploadBatchCompleteCustomerMetrics proxyProvideUploadBatchCompleteCustomerMetricsTrigger(
      AppDataModule instance, UploadCustomerMetrics uploadCustomerMetrics, Logger logger,
      Profiler profiler) {
    // checkNotNull makes a null from the module throw a NullPointerException with this message
    // instead of reaching consumers.
    return Preconditions.checkNotNull(instance.provideUploadBatchCompleteCustomerMetricsTrigger(uploadCustomerMetrics, logger, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
