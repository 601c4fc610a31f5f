package com.amazon.reactnative.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.upsell.UpsellHelper;

/**
 * Sets the injected fields of OnBoardingActivity directly; each field stays as it is until its
 * setter runs.
 */
public final class OnBoardingActivity_MembersInjector {
  public static void injectProfiler(OnBoardingActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectUpsellHelper(OnBoardingActivity instance, UpsellHelper upsellHelper) {
    instance.upsellHelper = upsellHelper;
  }
}
