/*
 * Stores the injected Profiler directly into the job service's public profiler field.
 */
package com.amazon.gallery.notification;

import com.amazon.gallery.foundation.metrics.Profiler;

public final class ReportNotificationEnabledStateJobService_MembersInjector {
  public static void injectProfiler(ReportNotificationEnabledStateJobService instance,
      Profiler profiler) {
    instance.profiler = profiler;
  }
}
