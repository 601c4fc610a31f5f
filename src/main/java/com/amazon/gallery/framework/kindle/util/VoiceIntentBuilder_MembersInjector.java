/*
 * Sets each of VoiceIntentBuilder's three injected public fields from a supplied value, using one
 * static method per field. Each method assigns only its own field, so the three can run in any
 * order.
 */
package com.amazon.gallery.framework.kindle.util;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;

public final class VoiceIntentBuilder_MembersInjector {
  public static void injectProfiler(VoiceIntentBuilder instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectMinervaMetrics(VoiceIntentBuilder instance, Metrics minervaMetrics) {
    instance.minervaMetrics = minervaMetrics;
  }

  public static void injectLogger(VoiceIntentBuilder instance, Logger logger) {
    instance.logger = logger;
  }
}
