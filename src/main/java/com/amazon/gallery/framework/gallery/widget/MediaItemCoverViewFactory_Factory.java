/*
 * Dagger factory that builds the cover factory with its no-argument constructor and then fills its
 * metrics field, because the class takes that value by field injection rather than through its
 * constructor. Each get call asks the provider again and returns a new instance.
 */
package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a MediaItemCoverViewFactory with the no-argument constructor, then sets launchTimeMetrics
 * through field injection.
 */
public final class MediaItemCoverViewFactory_Factory implements Factory<MediaItemCoverViewFactory> {
  public final Provider<LaunchTimeMetrics> launchTimeMetricsProvider;

  public MediaItemCoverViewFactory_Factory(Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
    this.launchTimeMetricsProvider = launchTimeMetricsProvider;
  }

  @Override
  public MediaItemCoverViewFactory get() {
    return provideInstance(launchTimeMetricsProvider);
  }

  public static MediaItemCoverViewFactory provideInstance(
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
    MediaItemCoverViewFactory instance = new MediaItemCoverViewFactory();
    // The instance is complete only after this line sets the field.
    MediaItemCoverViewFactory_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetricsProvider.get());
    return instance;
  }

  public static MediaItemCoverViewFactory_Factory create(
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
    return new MediaItemCoverViewFactory_Factory(launchTimeMetricsProvider);
  }

  /**
   * Builds an instance without injection; its metrics field stays null.
   */
  public static MediaItemCoverViewFactory newMediaItemCoverViewFactory() {
    return new MediaItemCoverViewFactory();
  }
}
