/*
 * Dagger factory that builds MfaPreferences from a SharedPreferences provider. It does no caching,
 * so each get() creates a new MfaPreferences around whatever the provider returns.
 */
package com.amazon.gallery.thor.mfa;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MfaPreferences_Factory implements Factory<MfaPreferences> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public MfaPreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MfaPreferences get() {
    return provideInstance(sharedPreferencesProvider);
  }

  /**
   * Lets a caller build an instance from a provider without creating a factory, asking the
   * provider for its SharedPreferences on every call.
   */
  public static MfaPreferences provideInstance(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MfaPreferences(sharedPreferencesProvider.get());
  }

  public static MfaPreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MfaPreferences_Factory(sharedPreferencesProvider);
  }
}
