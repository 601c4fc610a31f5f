/*
 * Supplies DetermineCustomerStatusSharedPreferences for dependency injection. The class is built
 * with its no-argument constructor, and accountPreferences is then assigned through the members
 * injector. Each get() builds a new instance and asks the provider for preferences again.
 */
package com.amazon.gallery.thor.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetermineCustomerStatusSharedPreferences_Factory implements Factory<DetermineCustomerStatusSharedPreferences> {
  public final Provider<SharedPreferences> accountPreferencesProvider;

  public DetermineCustomerStatusSharedPreferences_Factory(
      Provider<SharedPreferences> accountPreferencesProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  @Override
  public DetermineCustomerStatusSharedPreferences get() {
    return provideInstance(accountPreferencesProvider);
  }

  public static DetermineCustomerStatusSharedPreferences provideInstance(
      Provider<SharedPreferences> accountPreferencesProvider) {
    // Field injection can only happen after construction. An instance from
    // newDetermineCustomerStatusSharedPreferences skips this step and has null preferences until
    // something assigns them.
    DetermineCustomerStatusSharedPreferences instance = new DetermineCustomerStatusSharedPreferences();
    DetermineCustomerStatusSharedPreferences_MembersInjector.injectAccountPreferences(instance, accountPreferencesProvider.get());
    return instance;
  }

  /**
   * Only wraps the provider, so nothing is resolved until get is called.
   */
  public static DetermineCustomerStatusSharedPreferences_Factory create(
      Provider<SharedPreferences> accountPreferencesProvider) {
    return new DetermineCustomerStatusSharedPreferences_Factory(accountPreferencesProvider);
  }

  public static DetermineCustomerStatusSharedPreferences newDetermineCustomerStatusSharedPreferences(
      ) {
    return new DetermineCustomerStatusSharedPreferences();
  }
}
