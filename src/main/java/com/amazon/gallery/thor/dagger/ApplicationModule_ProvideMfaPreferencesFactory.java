/*
 * Supplies the SharedPreferences returned by ApplicationModule.provideMfaPreferences to the
 * injection graph; get(), provideInstance and the static proxy form a chain that ends in one
 * module call per request, with no caching in this class.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SharedPreferences, from ApplicationModule.provideMfaPreferences.
 */
public final class ApplicationModule_ProvideMfaPreferencesFactory implements Factory<SharedPreferences> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideMfaPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(ApplicationModule module) {
    return proxyProvideMfaPreferences(module);
  }

  public static ApplicationModule_ProvideMfaPreferencesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMfaPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvideMfaPreferences(ApplicationModule instance) {
    // A null from provideMfaPreferences becomes a NullPointerException carrying this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideMfaPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
