/*
 * Supplies a PandaMetrics built by ApplicationModule.providePandaMetrics from a Profiler. get()
 * passes the module and the Profiler Provider to provideInstance, which reads the Provider once
 * and calls the static proxy, where the module call and its null check happen.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.panda.PandaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PandaMetrics, from ApplicationModule.providePandaMetrics.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvidePandaMetricsFactory implements Factory<PandaMetrics> {
  public final ApplicationModule module;

  /**
   * Read once per get(); this class keeps no Profiler of its own.
   */
  public final Provider<Profiler> profilerProvider;

  public ApplicationModule_ProvidePandaMetricsFactory(
      ApplicationModule module, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public PandaMetrics get() {
    return provideInstance(module, profilerProvider);
  }

  public static PandaMetrics provideInstance(
      ApplicationModule module, Provider<Profiler> profilerProvider) {
    return proxyProvidePandaMetrics(module, profilerProvider.get());
  }

  public static ApplicationModule_ProvidePandaMetricsFactory create(
      ApplicationModule module, Provider<Profiler> profilerProvider) {
    return new ApplicationModule_ProvidePandaMetricsFactory(module, profilerProvider);
  }

  /**
   * Usable directly when a Profiler is already at hand; it skips the Provider but still rejects a
   * null result with a NullPointerException.
   */
  public static PandaMetrics proxyProvidePandaMetrics(
      ApplicationModule instance, Profiler profiler) {
    return Preconditions.checkNotNull(instance.providePandaMetrics(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
