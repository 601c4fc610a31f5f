package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.Profiler;

public final class ContactPickerNativeModule_MembersInjector {
  /**
   * Assigns the injected Profiler directly into ContactPickerNativeModule's public field.
   */
  public static void injectProfiler(ContactPickerNativeModule instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
