/*
 * Supplies GettingStartedWeblabHelper to Dagger from WeblabManager and Profiler providers, both
 * resolved only when an instance is requested.
 */
package com.amazon.gallery.thor.gettingstarted;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedWeblabHelper_Factory implements Factory<GettingStartedWeblabHelper> {
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public GettingStartedWeblabHelper_Factory(Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GettingStartedWeblabHelper get() {
    // Each get() resolves both providers and builds a new helper, whose constructor wraps the
    // Profiler in a fresh ComponentProfiler.
    return provideInstance(weblabManagerProvider, profilerProvider);
  }

  public static GettingStartedWeblabHelper provideInstance(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    return new GettingStartedWeblabHelper(weblabManagerProvider.get(), profilerProvider.get());
  }

  /**
   * create only stores the two providers; their order matches the helper's constructor parameters.
   */
  public static GettingStartedWeblabHelper_Factory create(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    return new GettingStartedWeblabHelper_Factory(weblabManagerProvider, profilerProvider);
  }
}
