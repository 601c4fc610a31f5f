/*
 * Hands out SharedPreferences from ApplicationModule.provideDefaultSharedPreferences; the factory
 * has no providers, so get() goes straight through provideInstance to
 * proxyProvideDefaultSharedPreferences, which calls the module and throws on a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SharedPreferences, from ApplicationModule.provideDefaultSharedPreferences.
 */
public final class ApplicationModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideDefaultSharedPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(ApplicationModule module) {
    return proxyProvideDefaultSharedPreferences(module);
  }

  public static ApplicationModule_ProvideDefaultSharedPreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDefaultSharedPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvideDefaultSharedPreferences(ApplicationModule instance) {
    // Called on every get(), and this class keeps no reference to the returned preferences; a null
    // return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
