/*
 * Dagger factory that builds a GroupUploadsDestinationUtil from an injected Context provider.
 * get() and the static provideInstance share one construction path, and create() wraps a provider
 * in a new factory.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupUploadsDestinationUtil_Factory implements Factory<GroupUploadsDestinationUtil> {
  public final Provider<Context> contextProvider;

  public GroupUploadsDestinationUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupUploadsDestinationUtil get() {
    return provideInstance(contextProvider);
  }

  public static GroupUploadsDestinationUtil provideInstance(Provider<Context> contextProvider) {
    // Each call asks the provider for a Context and constructs a fresh instance, so nothing is
    // cached here.
    return new GroupUploadsDestinationUtil(contextProvider.get());
  }

  public static GroupUploadsDestinationUtil_Factory create(Provider<Context> contextProvider) {
    return new GroupUploadsDestinationUtil_Factory(contextProvider);
  }
}
