/*
 * Static helpers that set PhotosJobService's two injected fields, the lazily resolved
 * ScheduledJobsManager and the Profiler, on a given instance.
 */
package com.amazon.gallery.thor.app.jobs;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.Lazy;

public final class PhotosJobService_MembersInjector {
  public static void injectScheduledJobsManager(PhotosJobService instance,
      Lazy<ScheduledJobsManager> scheduledJobsManager) {
    instance.scheduledJobsManager = scheduledJobsManager;
  }

  public static void injectProfiler(PhotosJobService instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
