/*
 * Sets the profiler field of a WhisperPlayState instance to the given Profiler.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.foundation.metrics.Profiler;

public final class WhisperPlayState_MembersInjector {
  public static void injectProfiler(WhisperPlayState instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
