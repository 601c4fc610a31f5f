/*
 * Writes the profiler and auto-save manager into a GalleryEmptyStateView's fields, replacing any
 * previous value; the factory calls both right after construction.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

public final class GalleryEmptyStateView_MembersInjector {
  public static void injectProfiler(GalleryEmptyStateView instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectAutoSaveManager(GalleryEmptyStateView instance,
      AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }
}
