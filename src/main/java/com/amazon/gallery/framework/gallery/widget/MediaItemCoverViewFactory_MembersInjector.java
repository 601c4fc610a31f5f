package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;

/**
 * Sets the injected fields of MediaItemCoverViewFactory directly; each field stays as it is until
 * its setter runs.
 */
public final class MediaItemCoverViewFactory_MembersInjector {
  public static void injectLaunchTimeMetrics(
      MediaItemCoverViewFactory instance, LaunchTimeMetrics launchTimeMetrics) {
    instance.launchTimeMetrics = launchTimeMetrics;
  }
}
