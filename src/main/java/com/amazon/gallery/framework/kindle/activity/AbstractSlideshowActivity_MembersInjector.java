package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;

/**
 * Field injectors for AbstractSlideshowActivity; each one only assigns the value it is given to
 * the public field of the same name, and none checks for null.
 */
public final class AbstractSlideshowActivity_MembersInjector {
  public static void injectScreenModeManager(AbstractSlideshowActivity instance, ScreenModeManager screenModeManager) {
    instance.screenModeManager = screenModeManager;
  }

  public static void injectSlideshowPreferenceTracker(AbstractSlideshowActivity instance, SlideshowPreferenceTracker slideshowPreferenceTracker) {
    instance.slideshowPreferenceTracker = slideshowPreferenceTracker;
  }
}
