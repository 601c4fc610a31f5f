/*
 * Builds UploadBatchCompleteActions from six dependencies: a GlobalBusHelper, a Logger, a
 * Profiler, an AutoSaveSyncStatusProvider, an AutoSaveUploadConsistencyCheck and an
 * UploadBatchCompleteCustomerMetrics. Each dependency is kept as a javax.inject Provider, and the
 * module is stored once at construction. get() passes all of them to provideInstance, which
 * resolves every provider and then calls AppDataModule.provideUploadBatchCompleteActions through
 * the proxy method. The proxy rejects a null result. No value is cached, so every get() repeats
 * the whole chain.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.consistency.AutoSaveUploadConsistencyCheck;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteActions;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteCustomerMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDataModule_ProvideUploadBatchCompleteActionsFactory implements Factory<UploadBatchCompleteActions> {
  public final AppDataModule module;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * This field is a Provider wrapping an AutoSaveSyncStatusProvider, not the status provider
   * itself. Its get() must be called to obtain the object that the module receives.
   */
  public final Provider<AutoSaveSyncStatusProvider> autoSaveSyncStatusProvider;

  public final Provider<AutoSaveUploadConsistencyCheck> uploadConsistencyCheckProvider;

  /**
   * Despite its name, this field supplies an UploadBatchCompleteCustomerMetrics instance. That
   * instance is passed to the module as its last argument.
   */
  public final Provider<UploadBatchCompleteCustomerMetrics> customerMetricsTriggerProvider;

  public AppDataModule_ProvideUploadBatchCompleteActionsFactory(AppDataModule module,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AutoSaveSyncStatusProvider> autoSaveSyncStatusProvider,
      Provider<AutoSaveUploadConsistencyCheck> uploadConsistencyCheckProvider,
      Provider<UploadBatchCompleteCustomerMetrics> customerMetricsTriggerProvider) {
    // Fields are only assigned here and never resolved. A null provider goes unnoticed until get()
    // calls it and throws a NullPointerException.
    this.module = module;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.loggerProvider = loggerProvider;
    this.profilerProvider = profilerProvider;
    this.autoSaveSyncStatusProvider = autoSaveSyncStatusProvider;
    this.uploadConsistencyCheckProvider = uploadConsistencyCheckProvider;
    this.customerMetricsTriggerProvider = customerMetricsTriggerProvider;
  }

  @Override
  public UploadBatchCompleteActions get() {
    return provideInstance(module, globalBusHelperProvider, loggerProvider, profilerProvider, autoSaveSyncStatusProvider, uploadConsistencyCheckProvider, customerMetricsTriggerProvider);
  }

  public static UploadBatchCompleteActions provideInstance(AppDataModule module,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AutoSaveSyncStatusProvider> autoSaveSyncStatusProvider,
      Provider<AutoSaveUploadConsistencyCheck> uploadConsistencyCheckProvider,
      Provider<UploadBatchCompleteCustomerMetrics> customerMetricsTriggerProvider) {
    // All six providers are resolved left to right, in the same order as the module's parameters.
    // An exception from one leaves the later providers unresolved and the module method uncalled.
    return proxyProvideUploadBatchCompleteActions(module, globalBusHelperProvider.get(), loggerProvider.get(), profilerProvider.get(), autoSaveSyncStatusProvider.get(), uploadConsistencyCheckProvider.get(), customerMetricsTriggerProvider.get());
  }

  public static AppDataModule_ProvideUploadBatchCompleteActionsFactory create(
      AppDataModule module, Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<Logger> loggerProvider, Provider<Profiler> profilerProvider,
      Provider<AutoSaveSyncStatusProvider> autoSaveSyncStatusProvider,
      Provider<AutoSaveUploadConsistencyCheck> uploadConsistencyCheckProvider,
      Provider<UploadBatchCompleteCustomerMetrics> customerMetricsTriggerProvider) {
    // create simply forwards to the constructor, keeping the argument order identical to the field
    // order.
    return new AppDataModule_ProvideUploadBatchCompleteActionsFactory(module, globalBusHelperProvider, loggerProvider, profilerProvider, autoSaveSyncStatusProvider, uploadConsistencyCheckProvider, customerMetricsTriggerProvider);
  }

  /**
   * proxyProvideUploadBatchCompleteActions takes already-resolved dependencies. Callers that hold
   * the objects can therefore skip the providers and still get the null check.
   */
  public static UploadBatchCompleteActions proxyProvideUploadBatchCompleteActions(AppDataModule instance,
      GlobalBusHelper globalBusHelper, Logger logger, Profiler profiler,
      AutoSaveSyncStatusProvider autoSaveSyncStatusProvider,
      AutoSaveUploadConsistencyCheck uploadConsistencyCheck,
      UploadBatchCompleteCustomerMetrics customerMetricsTrigger) {
    // A null returned by provideUploadBatchCompleteActions is turned into a NullPointerException
    // with this message, so a null is never handed to the graph.
    return Preconditions.checkNotNull(instance.provideUploadBatchCompleteActions(globalBusHelper, logger, profiler, autoSaveSyncStatusProvider, uploadConsistencyCheck, customerMetricsTrigger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
