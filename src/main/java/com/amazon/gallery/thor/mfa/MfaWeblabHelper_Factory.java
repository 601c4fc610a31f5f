/*
 * Dagger factory that builds an MfaWeblabHelper from a WeblabManager provider and a Profiler
 * provider.
 */
package com.amazon.gallery.thor.mfa;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MfaWeblabHelper_Factory implements Factory<MfaWeblabHelper> {
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public MfaWeblabHelper_Factory(Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public MfaWeblabHelper get() {
    // Each get() builds a new helper and reads both providers again, so no instance is cached
    // here.
    return provideInstance(weblabManagerProvider, profilerProvider);
  }

  public static MfaWeblabHelper provideInstance(Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new MfaWeblabHelper(weblabManagerProvider.get(), profilerProvider.get());
  }

  /**
   * create only stores the providers; nothing is built until get() or provideInstance is called.
   */
  public static MfaWeblabHelper_Factory create(Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new MfaWeblabHelper_Factory(weblabManagerProvider, profilerProvider);
  }
}
