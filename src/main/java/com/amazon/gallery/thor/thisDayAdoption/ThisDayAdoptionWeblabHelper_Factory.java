/*
 * Lets Dagger make a ThisDayAdoptionWeblabHelper either through get(), which reads both providers
 * via provideInstance, or through newThisDayAdoptionWeblabHelper from ready values. create() only
 * stores the providers.
 */
package com.amazon.gallery.thor.thisDayAdoption;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ThisDayAdoptionWeblabHelper on each get() call, from the current value of each
 * provider.
 */
public final class ThisDayAdoptionWeblabHelper_Factory implements Factory<ThisDayAdoptionWeblabHelper> {
  /**
   * Kept as a provider, so each get() asks it again for the manager.
   */
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public ThisDayAdoptionWeblabHelper_Factory(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ThisDayAdoptionWeblabHelper get() {
    return provideInstance(weblabManagerProvider, profilerProvider);
  }

  public static ThisDayAdoptionWeblabHelper provideInstance(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // Each call builds a new helper, which in turn builds its own two weblab trigger providers.
    return new ThisDayAdoptionWeblabHelper(weblabManagerProvider.get(), profilerProvider.get());
  }

  public static ThisDayAdoptionWeblabHelper_Factory create(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // Nothing is read from the providers until get() runs.
    return new ThisDayAdoptionWeblabHelper_Factory(weblabManagerProvider, profilerProvider);
  }

  public static ThisDayAdoptionWeblabHelper newThisDayAdoptionWeblabHelper(
      WeblabManager weblabManager, Profiler profiler) {
    return new ThisDayAdoptionWeblabHelper(weblabManager, profiler);
  }
}
