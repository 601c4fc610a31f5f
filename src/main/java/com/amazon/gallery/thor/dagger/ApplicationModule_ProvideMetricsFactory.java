/*
 * Supplies a Metrics object to the injection graph by delegating to
 * ApplicationModule.provideMetrics and rejecting a null result; get() goes through provideInstance
 * to the static proxy method, and this class caches nothing between calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Metrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for Metrics, from ApplicationModule.provideMetrics.
 */
public final class ApplicationModule_ProvideMetricsFactory implements Factory<Metrics> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideMetricsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Metrics get() {
    return provideInstance(module);
  }

  public static Metrics provideInstance(ApplicationModule module) {
    return proxyProvideMetrics(module);
  }

  public static ApplicationModule_ProvideMetricsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMetricsFactory(module);
  }

  /**
   * Throws NullPointerException with this message when provideMetrics returns null; otherwise
   * hands back the same reference unchanged.
   */
  public static Metrics proxyProvideMetrics(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideMetrics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
