package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Assigns the injected Profiler straight into ExternalAppShareNativeModule's public field.
 */
public final class ExternalAppShareNativeModule_MembersInjector {
  public static void injectProfiler(ExternalAppShareNativeModule instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
