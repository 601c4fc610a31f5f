/*
 * Assigns the injected Profiler directly to UpsellActivity's public field.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.metrics.Profiler;

public final class UpsellActivity_MembersInjector {
  public static void injectProfiler(UpsellActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
