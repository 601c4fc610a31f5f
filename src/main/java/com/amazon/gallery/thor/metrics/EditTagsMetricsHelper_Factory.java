/*
 * Builds EditTagsMetricsHelper instances for Dagger: get() asks the provider for a Profiler on
 * each call and hands it to the static helper, so nothing is cached here.
 */
package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.foundation.metrics.Profiler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new EditTagsMetricsHelper.
 */
public final class EditTagsMetricsHelper_Factory implements Factory<EditTagsMetricsHelper> {
  private final Provider<Profiler> profilerProvider;

  public EditTagsMetricsHelper_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public EditTagsMetricsHelper get() {
    return newEditTagsMetricsHelper(profilerProvider.get());
  }

  public static EditTagsMetricsHelper_Factory create(Provider<Profiler> profilerProvider) {
    return new EditTagsMetricsHelper_Factory(profilerProvider);
  }

  /**
   * Usable without a provider when a Profiler is already at hand.
   */
  public static EditTagsMetricsHelper newEditTagsMetricsHelper(Profiler profiler) {
    return new EditTagsMetricsHelper(profiler);
  }
}
