/*
 * Factory that builds a new GalleryNotificationMetricRecorder on every get(), asking its Profiler
 * provider for a profiler each time.
 */
package com.amazon.gallery.notification;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryNotificationMetricRecorder_Factory implements Factory<GalleryNotificationMetricRecorder> {
  private final Provider<Profiler> profilerProvider;

  public GalleryNotificationMetricRecorder_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GalleryNotificationMetricRecorder get() {
    return provideInstance(profilerProvider);
  }

  // Static path usable without a factory instance; the provider is read at construction time, not
  // when the recorder later tracks events.
  public static GalleryNotificationMetricRecorder provideInstance(
      Provider<Profiler> profilerProvider) {
    return new GalleryNotificationMetricRecorder(profilerProvider.get());
  }

  // Wraps the provider without calling it, so no profiler is requested until the first get().
  public static GalleryNotificationMetricRecorder_Factory create(
      Provider<Profiler> profilerProvider) {
    return new GalleryNotificationMetricRecorder_Factory(profilerProvider);
  }
}
