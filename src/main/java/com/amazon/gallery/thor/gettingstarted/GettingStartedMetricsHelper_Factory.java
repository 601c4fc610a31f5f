/*
 * Supplies GettingStartedMetricsHelper instances to Dagger from a Profiler provider; both get()
 * and the static provideInstance resolve that provider only when called and then construct a
 * helper.
 */
package com.amazon.gallery.thor.gettingstarted;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedMetricsHelper_Factory implements Factory<GettingStartedMetricsHelper> {
  public final Provider<Profiler> profilerProvider;

  public GettingStartedMetricsHelper_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GettingStartedMetricsHelper get() {
    // Each call builds a new helper, so every instance wraps the profiler in its own
    // ComponentProfiler.
    return provideInstance(profilerProvider);
  }

  public static GettingStartedMetricsHelper provideInstance(Provider<Profiler> profilerProvider) {
    return new GettingStartedMetricsHelper(profilerProvider.get());
  }

  public static GettingStartedMetricsHelper_Factory create(Provider<Profiler> profilerProvider) {
    return new GettingStartedMetricsHelper_Factory(profilerProvider);
  }
}
