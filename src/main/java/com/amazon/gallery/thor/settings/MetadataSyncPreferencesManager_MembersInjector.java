package com.amazon.gallery.thor.settings;

import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Sets the injected fields of MetadataSyncPreferencesManager directly; each field stays as it is
 * until its setter runs.
 */
public final class MetadataSyncPreferencesManager_MembersInjector {
  public static void injectProfiler(MetadataSyncPreferencesManager instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
