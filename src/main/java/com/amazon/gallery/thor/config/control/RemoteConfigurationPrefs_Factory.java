/*
 * Supplies RemoteConfigurationPrefs for dependency injection. Each get() call pulls a Context from
 * the provider and builds a new instance with it; it does not reuse one.
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigurationPrefs_Factory implements Factory<RemoteConfigurationPrefs> {
  public final Provider<Context> contextProvider;

  public RemoteConfigurationPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigurationPrefs get() {
    return provideInstance(contextProvider);
  }

  /**
   * Static so that callers holding only a Provider can build an instance without creating the
   * factory.
   */
  public static RemoteConfigurationPrefs provideInstance(Provider<Context> contextProvider) {
    return new RemoteConfigurationPrefs(contextProvider.get());
  }

  public static RemoteConfigurationPrefs_Factory create(Provider<Context> contextProvider) {
    return new RemoteConfigurationPrefs_Factory(contextProvider);
  }
}
