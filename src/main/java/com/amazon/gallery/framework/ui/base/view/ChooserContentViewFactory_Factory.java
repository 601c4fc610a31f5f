/*
 * Dagger factory that makes a new ChooserContentViewFactory on each get, through a static helper
 * that needs no providers.
 */
package com.amazon.gallery.framework.ui.base.view;

import dagger.internal.Factory;

public final class ChooserContentViewFactory_Factory implements Factory<ChooserContentViewFactory> {
  @Override
  public ChooserContentViewFactory get() {
    return newChooserContentViewFactory();
  }

  public static ChooserContentViewFactory newChooserContentViewFactory() {
    return new ChooserContentViewFactory();
  }
}
