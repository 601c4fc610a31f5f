package com.amazon.reactnative.activity;

import dagger.internal.Factory;

/**
 * Builds a new ReactErrorView on each get() call.
 */
public final class ReactErrorView_Factory implements Factory<ReactErrorView> {
  @Override
  public ReactErrorView get() {
    return provideInstance();
  }

  public static ReactErrorView provideInstance() {
    return new ReactErrorView();
  }

  public static ReactErrorView_Factory create() {
    return new ReactErrorView_Factory();
  }

  public static ReactErrorView newReactErrorView() {
    return new ReactErrorView();
  }
}
