/*
 * Dagger factory for MainThreadExecutor: the stateless INSTANCE returned by create() serves every
 * injection, while get(), provideInstance() and newMainThreadExecutor() each build a fresh
 * executor on every call.
 */
package com.amazon.gallery.thor.app.groups.threads;

import dagger.internal.Factory;

public final class MainThreadExecutor_Factory implements Factory<MainThreadExecutor> {
  public static final MainThreadExecutor_Factory INSTANCE = new MainThreadExecutor_Factory();

  @Override
  public MainThreadExecutor get() {
    return provideInstance();
  }

  public static MainThreadExecutor provideInstance() {
    return new MainThreadExecutor();
  }

  public static MainThreadExecutor_Factory create() {
    return INSTANCE;
  }

  public static MainThreadExecutor newMainThreadExecutor() {
    return new MainThreadExecutor();
  }
}
