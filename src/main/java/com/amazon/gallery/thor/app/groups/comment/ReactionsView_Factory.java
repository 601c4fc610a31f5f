/*
 * Dagger factory for ReactionsView. get() and both static methods each construct a new instance,
 * so nothing is cached or shared between callers.
 */
package com.amazon.gallery.thor.app.groups.comment;

import dagger.internal.Factory;

public final class ReactionsView_Factory implements Factory<ReactionsView> {
  private static final ReactionsView_Factory INSTANCE = new ReactionsView_Factory();

  @Override
  public ReactionsView get() {
    return provideInstance();
  }

  public static ReactionsView provideInstance() {
    return new ReactionsView();
  }

  public static ReactionsView newReactionsView() {
    return new ReactionsView();
  }
}
