/*
 * Supplies GettingStartedGuidancePreferences to dependency injection. A caller builds the factory
 * with create() or the constructor, holding three providers, and each get() hands them to
 * provideInstance, which resolves them and calls the constructor. Callers that already hold
 * resolved values use newGettingStartedGuidancePreferences instead and skip the providers.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.content.SharedPreferences;
import com.amazon.gallery.thor.util.SystemUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GettingStartedGuidancePreferences on each get() call, from the current value of each
 * provider.
 */
public final class GettingStartedGuidancePreferences_Factory implements Factory<GettingStartedGuidancePreferences> {
  /**
   * Its value becomes the first SharedPreferences argument of the constructor. Both preference
   * providers share a type, so swapping them still compiles but hands each store to the other
   * parameter.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<SharedPreferences> sharedPreferences2Provider;

  public final Provider<SystemUtil> systemUtilProvider;

  public GettingStartedGuidancePreferences_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> sharedPreferences2Provider,
      Provider<SystemUtil> systemUtilProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferences2Provider = sharedPreferences2Provider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public GettingStartedGuidancePreferences get() {
    // Each provider is asked again on every call, so any sharing of instances between results
    // comes from the providers, not from this factory.
    return provideInstance(sharedPreferencesProvider, sharedPreferences2Provider, systemUtilProvider);
  }

  public static GettingStartedGuidancePreferences provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> sharedPreferences2Provider,
      Provider<SystemUtil> systemUtilProvider) {
    return new GettingStartedGuidancePreferences(sharedPreferencesProvider.get(), sharedPreferences2Provider.get(), systemUtilProvider.get());
  }

  public static GettingStartedGuidancePreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> sharedPreferences2Provider,
      Provider<SystemUtil> systemUtilProvider) {
    return new GettingStartedGuidancePreferences_Factory(sharedPreferencesProvider, sharedPreferences2Provider, systemUtilProvider);
  }

  public static GettingStartedGuidancePreferences newGettingStartedGuidancePreferences(
      SharedPreferences sharedPreferences,
      SharedPreferences sharedPreferences2,
      SystemUtil systemUtil) {
    // Argument order matches provideInstance: first preferences, second preferences, then
    // SystemUtil.
    return new GettingStartedGuidancePreferences(sharedPreferences, sharedPreferences2, systemUtil);
  }
}
