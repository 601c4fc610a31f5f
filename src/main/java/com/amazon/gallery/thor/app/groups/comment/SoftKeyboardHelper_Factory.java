/*
 * Dagger factory for SoftKeyboardHelper. get() and both static methods each construct a new
 * instance through the no-argument constructor, so every caller receives its own object.
 */
package com.amazon.gallery.thor.app.groups.comment;

import dagger.internal.Factory;

public final class SoftKeyboardHelper_Factory implements Factory<SoftKeyboardHelper> {
  private static final SoftKeyboardHelper_Factory INSTANCE = new SoftKeyboardHelper_Factory();

  @Override
  public SoftKeyboardHelper get() {
    return provideInstance();
  }

  public static SoftKeyboardHelper provideInstance() {
    return new SoftKeyboardHelper();
  }

  public static SoftKeyboardHelper newSoftKeyboardHelper() {
    return new SoftKeyboardHelper();
  }
}
