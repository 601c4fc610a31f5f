/*
 * Supplies a SharedPreferences instance by passing a Context from its provider to
 * ApplicationModule.provideRemoteConfigSharedPreferences. A null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRemoteConfigSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final ApplicationModule module;

  /**
   * The Context is fetched on each get(), not at construction, so building the factory needs no
   * Context yet.
   */
  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideRemoteConfigSharedPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No caching happens here, so each call asks the module again. Which preferences file comes back
   * is decided by the module method.
   */
  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideRemoteConfigSharedPreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideRemoteConfigSharedPreferencesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideRemoteConfigSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideRemoteConfigSharedPreferences(
      ApplicationModule instance, Context context) {
    // Throws NullPointerException with the fixed message if the module returns null preferences.
    return Preconditions.checkNotNull(instance.provideRemoteConfigSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
