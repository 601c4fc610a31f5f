package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.thor.app.FeatureChecker;

/**
 * Field injectors for BaseFragment; each assigns the value as given, so a null stays null.
 */
public final class BaseFragment_MembersInjector {
  public static void injectMFeatureChecker(BaseFragment instance, FeatureChecker mFeatureChecker) {
    instance.mFeatureChecker = mFeatureChecker;
  }

  public static void injectMScreenModeManager(BaseFragment instance, ScreenModeManager mScreenModeManager) {
    instance.mScreenModeManager = mScreenModeManager;
  }
}
