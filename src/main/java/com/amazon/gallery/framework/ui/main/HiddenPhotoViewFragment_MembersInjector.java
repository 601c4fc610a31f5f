/*
 * Assigns HiddenPhotoViewFragment's action factory and hidden photo content view by writing
 * straight to its public fields, one field for each method, with no checks.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.ui.base.view.HiddenPhotoContentView;

public final class HiddenPhotoViewFragment_MembersInjector {
  public static void injectActionFactory(HiddenPhotoViewFragment instance,
      ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectHiddenPhotoContentView(HiddenPhotoViewFragment instance,
      HiddenPhotoContentView hiddenPhotoContentView) {
    instance.hiddenPhotoContentView = hiddenPhotoContentView;
  }
}
