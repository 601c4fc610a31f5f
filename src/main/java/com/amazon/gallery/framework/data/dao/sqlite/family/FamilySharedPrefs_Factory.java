/*
 * Dagger factory that builds a new FamilySharedPrefs from the injected Context on each get call.
 * It holds no instance itself, so any sharing comes from how the component scopes it.
 */
package com.amazon.gallery.framework.data.dao.sqlite.family;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilySharedPrefs_Factory implements Factory<FamilySharedPrefs> {
  public final Provider<Context> contextProvider;

  public FamilySharedPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FamilySharedPrefs get() {
    return provideInstance(contextProvider);
  }

  /**
   * The static form lets callers build an instance from a Context provider without creating the
   * factory.
   */
  public static FamilySharedPrefs provideInstance(Provider<Context> contextProvider) {
    return new FamilySharedPrefs(contextProvider.get());
  }

  public static FamilySharedPrefs_Factory create(Provider<Context> contextProvider) {
    return new FamilySharedPrefs_Factory(contextProvider);
  }
}
