/*
 * Dagger Factory that builds a new LocalContactsProvider from the current Context on each get().
 * create only stores the Context provider, and provideInstance constructs the provider directly
 * from it.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalContactsProvider_Factory implements Factory<LocalContactsProvider> {
  public final Provider<Context> contextProvider;

  public LocalContactsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalContactsProvider get() {
    return provideInstance(contextProvider);
  }

  public static LocalContactsProvider provideInstance(Provider<Context> contextProvider) {
    return new LocalContactsProvider(contextProvider.get());
  }

  public static LocalContactsProvider_Factory create(Provider<Context> contextProvider) {
    return new LocalContactsProvider_Factory(contextProvider);
  }
}
