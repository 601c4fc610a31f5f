package com.amazon.gallery.foundation.utils.di;

import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;

/**
 * Static field setter for the injected member of BeanAwareActivity. It assigns the value as given,
 * so a null stays null.
 */
public final class BeanAwareActivity_MembersInjector {
  public static void injectLaunchSourceMetrics(BeanAwareActivity instance,
      LaunchSourceMetrics launchSourceMetrics) {
    instance.launchSourceMetrics = launchSourceMetrics;
  }
}
