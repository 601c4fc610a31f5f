package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;

/**
 * Sets the injected fields of PhotoContestActivity directly; each field stays as it is until its
 * setter runs.
 */
public final class PhotoContestActivity_MembersInjector {
  public static void injectPhotoContestEligibility(
      PhotoContestActivity instance, PhotoContestEligibility photoContestEligibility) {
    instance.photoContestEligibility = photoContestEligibility;
  }

  public static void injectProfiler(PhotoContestActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
