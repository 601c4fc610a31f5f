/*
 * Dagger factory for ShareStoryVideoWeblabHelper built from a weblab manager provider and a
 * profiler provider. get resolves both providers through provideInstance and constructs a new
 * helper on each call. create wraps providers in a factory, and newShareStoryVideoWeblabHelper
 * builds a helper directly from already resolved instances.
 */
package com.amazon.gallery.weblab;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareStoryVideoWeblabHelper_Factory implements Factory<ShareStoryVideoWeblabHelper> {
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public ShareStoryVideoWeblabHelper_Factory(Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ShareStoryVideoWeblabHelper get() {
    return provideInstance(weblabManagerProvider, profilerProvider);
  }

  public static ShareStoryVideoWeblabHelper provideInstance(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // Providers are resolved on every call, so each helper gets whatever instances the providers
    // hand out at that moment.
    return new ShareStoryVideoWeblabHelper(weblabManagerProvider.get(), profilerProvider.get());
  }

  public static ShareStoryVideoWeblabHelper_Factory create(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    return new ShareStoryVideoWeblabHelper_Factory(weblabManagerProvider, profilerProvider);
  }

  public static ShareStoryVideoWeblabHelper newShareStoryVideoWeblabHelper(
      WeblabManager weblabManager, Profiler profiler) {
    return new ShareStoryVideoWeblabHelper(weblabManager, profiler);
  }
}
