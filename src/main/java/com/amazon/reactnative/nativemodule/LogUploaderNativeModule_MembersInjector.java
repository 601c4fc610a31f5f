/*
 * Static helpers that assign the profiler and logger fields of a given LogUploaderNativeModule,
 * storing each argument unchanged.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;

public final class LogUploaderNativeModule_MembersInjector {
  public static void injectProfiler(LogUploaderNativeModule instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectLogger(LogUploaderNativeModule instance, Logger logger) {
    instance.logger = logger;
  }
}
