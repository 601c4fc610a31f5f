/*
 * Assigns FreeTimeFragment's content view and action factory by writing straight to its public
 * fields, one field for each method.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.ui.base.view.FreeTimeContentView;

public final class FreeTimeFragment_MembersInjector {
  public static void injectActionFactory(FreeTimeFragment instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectFreeTimeContentView(FreeTimeFragment instance,
      FreeTimeContentView freeTimeContentView) {
    instance.freeTimeContentView = freeTimeContentView;
  }
}
