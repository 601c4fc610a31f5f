/*
 * Supplies OnboardingSetupMetricsHelper objects to Dagger. get() reads a Profiler from the stored
 * provider and builds a new helper on every call, so nothing is cached here.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingSetupMetricsHelper_Factory implements Factory<OnboardingSetupMetricsHelper> {
  public final Provider<Profiler> profilerProvider;

  public OnboardingSetupMetricsHelper_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public OnboardingSetupMetricsHelper get() {
    return provideInstance(profilerProvider);
  }

  /**
   * Lets a caller build a helper from any Profiler provider without a factory object, while create
   * wraps the provider for later get() calls.
   */
  public static OnboardingSetupMetricsHelper provideInstance(Provider<Profiler> profilerProvider) {
    return new OnboardingSetupMetricsHelper(profilerProvider.get());
  }

  public static OnboardingSetupMetricsHelper_Factory create(Provider<Profiler> profilerProvider) {
    return new OnboardingSetupMetricsHelper_Factory(profilerProvider);
  }
}
