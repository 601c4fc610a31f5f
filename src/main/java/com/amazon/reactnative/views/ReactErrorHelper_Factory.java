/*
 * Dagger Factory for ReactErrorHelper: get passes its weblab manager and profiler providers to the
 * static provideInstance, which resolves both and calls the constructor; create wraps providers in
 * a factory, and newReactErrorHelper takes values already resolved.
 */
package com.amazon.reactnative.views;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReactErrorHelper on each get() call, from the current value of each provider.
 */
public final class ReactErrorHelper_Factory implements Factory<ReactErrorHelper> {
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public ReactErrorHelper_Factory(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ReactErrorHelper get() {
    return provideInstance(weblabManagerProvider, profilerProvider);
  }

  public static ReactErrorHelper provideInstance(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // Each call makes a new helper, and the helper's constructor builds its own weblab provider,
    // so two helpers share no state through this factory.
    return new ReactErrorHelper(weblabManagerProvider.get(), profilerProvider.get());
  }

  public static ReactErrorHelper_Factory create(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    return new ReactErrorHelper_Factory(weblabManagerProvider, profilerProvider);
  }

  public static ReactErrorHelper newReactErrorHelper(
      WeblabManager weblabManager, Profiler profiler) {
    return new ReactErrorHelper(weblabManager, profiler);
  }
}
