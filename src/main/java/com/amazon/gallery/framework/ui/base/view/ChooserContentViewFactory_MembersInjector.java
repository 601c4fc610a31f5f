/*
 * Dagger members injector that sets the lazy ChooserContentView field on an existing
 * ChooserContentViewFactory.
 */
package com.amazon.gallery.framework.ui.base.view;

import dagger.Lazy;

public final class ChooserContentViewFactory_MembersInjector {
  public static void injectChooserContentView(ChooserContentViewFactory instance,
      Lazy<ChooserContentView> chooserContentView) {
    instance.chooserContentView = chooserContentView;
  }
}
