/*
 * Dagger factory for UploadBannerMetricsHelper: get() delegates to provideInstance, which pulls a
 * Profiler from the provider and builds a fresh helper around it, so each get() call yields a new
 * helper.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadBannerMetricsHelper_Factory implements Factory<UploadBannerMetricsHelper> {
  public final Provider<Profiler> profilerProvider;

  public UploadBannerMetricsHelper_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public UploadBannerMetricsHelper get() {
    return provideInstance(profilerProvider);
  }

  public static UploadBannerMetricsHelper provideInstance(Provider<Profiler> profilerProvider) {
    // Nothing is cached here; the provider is queried on every call.
    return new UploadBannerMetricsHelper(profilerProvider.get());
  }

  public static UploadBannerMetricsHelper_Factory create(Provider<Profiler> profilerProvider) {
    return new UploadBannerMetricsHelper_Factory(profilerProvider);
  }
}
