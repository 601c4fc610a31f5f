/*
 * Writes the given Profiler into the activity's public @Inject profiler field, unchecked.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.foundation.metrics.Profiler;

public final class GroupTvSingleViewActivity_MembersInjector {
  public static void injectProfiler(GroupTvSingleViewActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
