package com.amazon.gallery.framework.gallery.dialog;

import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;

/**
 * Sets the injected fields of FeedbackRequestDialog directly; each field stays as it is until its
 * setter runs.
 */
public final class FeedbackRequestDialog_MembersInjector {
  public static void injectMetricsHelper(
      FeedbackRequestDialog instance, FeedbackMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}
