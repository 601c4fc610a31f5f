package com.amazon.gallery.framework.kindle.widget;

import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.reactnative.ReactInitializer;

/**
 * Sets the injected fields of DebugPopup directly; each field stays as it is until its setter runs.
 */
public final class DebugPopup_MembersInjector {
  public static void injectPrefetchManager(DebugPopup instance, PrefetchManager prefetchManager) {
    instance.prefetchManager = prefetchManager;
  }

  public static void injectCleanupScheduler(
      DebugPopup instance, CleanupScheduler cleanupScheduler) {
    instance.cleanupScheduler = cleanupScheduler;
  }

  public static void injectReactInitializer(
      DebugPopup instance, ReactInitializer reactInitializer) {
    instance.reactInitializer = reactInitializer;
  }
}
