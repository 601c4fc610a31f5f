/*
 * Static helpers that set the onboarding metrics helper and profiler fields of a given
 * MetricsNativeModule; they write the public fields directly and perform no null checks.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.bff.operations.OnBoardingMetricsHelper;

public final class MetricsNativeModule_MembersInjector {
  public static void injectOnboardingMetricsHelper(MetricsNativeModule instance,
      OnBoardingMetricsHelper onboardingMetricsHelper) {
    instance.onboardingMetricsHelper = onboardingMetricsHelper;
  }

  public static void injectProfiler(MetricsNativeModule instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
