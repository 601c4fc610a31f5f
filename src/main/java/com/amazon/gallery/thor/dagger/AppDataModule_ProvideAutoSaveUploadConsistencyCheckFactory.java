/*
 * Supplies AutoSaveUploadConsistencyCheck objects that AppDataModule builds from a Context, a
 * Profiler, a Logger and a NetworkConnectivity. The constructor fixes the module and four
 * providers in final fields. get() hands them to provideInstance, which resolves each once and
 * passes the values to proxyProvideAutoSaveUploadConsistencyCheck. That last method alone calls
 * the module and converts a null result into an exception.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.consistency.AutoSaveUploadConsistencyCheck;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AutoSaveUploadConsistencyCheck, from
 * AppDataModule.provideAutoSaveUploadConsistencyCheck. The providers are read again on every get()
 * call.
 */
public final class AppDataModule_ProvideAutoSaveUploadConsistencyCheckFactory implements Factory<AutoSaveUploadConsistencyCheck> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  /**
   * Assigns in parameter order without checks. A swapped or null provider is not detected here and
   * only matters when get() runs.
   */
  public AppDataModule_ProvideAutoSaveUploadConsistencyCheckFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.profilerProvider = profilerProvider;
    this.loggerProvider = loggerProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public AutoSaveUploadConsistencyCheck get() {
    return provideInstance(module, contextProvider, profilerProvider, loggerProvider, networkConnectivityProvider);
  }

  /**
   * Resolves context, profiler, logger and connectivity in that order, making four provider calls
   * and one module call per invocation. If loggerProvider throws, networkConnectivityProvider and
   * the module are skipped.
   */
  public static AutoSaveUploadConsistencyCheck provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return proxyProvideAutoSaveUploadConsistencyCheck(module, contextProvider.get(), profilerProvider.get(), loggerProvider.get(), networkConnectivityProvider.get());
  }

  /**
   * Same as the constructor; the providers are untouched until get().
   */
  public static AppDataModule_ProvideAutoSaveUploadConsistencyCheckFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new AppDataModule_ProvideAutoSaveUploadConsistencyCheckFactory(module, contextProvider, profilerProvider, loggerProvider, networkConnectivityProvider);
  }

  /**
   * Usable with values obtained elsewhere. The arguments pass through unchecked, and a null return
   * from the module throws a NullPointerException with the message below.
   */
  public static AutoSaveUploadConsistencyCheck proxyProvideAutoSaveUploadConsistencyCheck(
      AppDataModule instance,
      Context context,
      Profiler profiler,
      Logger logger,
      NetworkConnectivity networkConnectivity) {
    return Preconditions.checkNotNull(instance.provideAutoSaveUploadConsistencyCheck(context, profiler, logger, networkConnectivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
