/*
 * Dagger factory that builds ForegroundServiceWeblabHelper instances from three providers. The
 * static create method wraps the providers in a factory. Each get call passes them to
 * provideInstance, which resolves every provider once and calls the helper's constructor.
 */
package com.amazon.gallery.weblab;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForegroundServiceWeblabHelper_Factory implements Factory<ForegroundServiceWeblabHelper> {
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<Logger> loggerProvider;

  public ForegroundServiceWeblabHelper_Factory(Provider<WeblabManager> weblabManagerProvider,
    Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ForegroundServiceWeblabHelper get() {
    // Nothing is cached here: every call constructs a fresh helper, and any sharing depends on
    // what the providers themselves return.
    return provideInstance(weblabManagerProvider, profilerProvider, loggerProvider);
  }

  public static ForegroundServiceWeblabHelper provideInstance(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider) {
    return new ForegroundServiceWeblabHelper(weblabManagerProvider.get(), profilerProvider.get(), loggerProvider.get());
  }

  public static ForegroundServiceWeblabHelper_Factory create(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider) {
    return new ForegroundServiceWeblabHelper_Factory(weblabManagerProvider, profilerProvider, loggerProvider);
  }
}
