/*
 * Factory that builds ThisDayContentErrorView objects: get, provideInstance and
 * newThisDayContentErrorView each return a fresh instance on every call, and only the factory
 * itself is a shared singleton.
 */
package com.amazon.gallery.framework.ui.error;

import dagger.internal.Factory;

public final class ThisDayContentErrorView_Factory implements Factory<ThisDayContentErrorView> {
  private static final ThisDayContentErrorView_Factory INSTANCE = new ThisDayContentErrorView_Factory();

  @Override
  public ThisDayContentErrorView get() {
    return provideInstance();
  }

  public static ThisDayContentErrorView provideInstance() {
    return new ThisDayContentErrorView();
  }

  public static ThisDayContentErrorView newThisDayContentErrorView() {
    return new ThisDayContentErrorView();
  }
}
