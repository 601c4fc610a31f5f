/*
 * Lets Dagger make a ThisDayAdoptionHelper in three ways. get() delegates to provideInstance,
 * which reads each of the five providers. create() only wraps providers, and
 * newThisDayAdoptionHelper takes values that are already built.
 */
package com.amazon.gallery.thor.thisDayAdoption;

import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ThisDayAdoptionHelper on each get() call, from the current value of each provider.
 */
public final class ThisDayAdoptionHelper_Factory implements Factory<ThisDayAdoptionHelper> {
  /**
   * Each provider is stored rather than its value, so every get() asks it again. Whether that
   * yields a fresh or a shared object depends on how the provider is bound.
   */
  public final Provider<ThisDayAdoptionWeblabHelper> thisDayAdoptionWeblabHelperProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * The helper starts the adoption screen from this activity and checks whether it is finishing.
   */
  public final Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * These become the helper's per-account preferences, where the "shown" flag is kept.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Client the helper passes to each This Day collections request.
   */
  public final Provider<BffClient> bffClientProvider;

  public ThisDayAdoptionHelper_Factory(
      Provider<ThisDayAdoptionWeblabHelper> thisDayAdoptionWeblabHelperProvider,
      Provider<Logger> loggerProvider,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BffClient> bffClientProvider) {
    this.thisDayAdoptionWeblabHelperProvider = thisDayAdoptionWeblabHelperProvider;
    this.loggerProvider = loggerProvider;
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.bffClientProvider = bffClientProvider;
  }

  @Override
  public ThisDayAdoptionHelper get() {
    // Same path as provideInstance, so both produce identical helpers from the stored providers.
    return provideInstance(thisDayAdoptionWeblabHelperProvider, loggerProvider, appCompatActivityProvider, sharedPreferencesProvider, bffClientProvider);
  }

  public static ThisDayAdoptionHelper provideInstance(
      Provider<ThisDayAdoptionWeblabHelper> thisDayAdoptionWeblabHelperProvider,
      Provider<Logger> loggerProvider,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BffClient> bffClientProvider) {
    // The arguments must follow the order of the ThisDayAdoptionHelper constructor. The providers
    // are read left to right, once each per call.
    return new ThisDayAdoptionHelper(thisDayAdoptionWeblabHelperProvider.get(), loggerProvider.get(), appCompatActivityProvider.get(), sharedPreferencesProvider.get(), bffClientProvider.get());
  }

  public static ThisDayAdoptionHelper_Factory create(
      Provider<ThisDayAdoptionWeblabHelper> thisDayAdoptionWeblabHelperProvider,
      Provider<Logger> loggerProvider,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BffClient> bffClientProvider) {
    // No provider is read here; values are pulled only when get() is called.
    return new ThisDayAdoptionHelper_Factory(thisDayAdoptionWeblabHelperProvider, loggerProvider, appCompatActivityProvider, sharedPreferencesProvider, bffClientProvider);
  }

  public static ThisDayAdoptionHelper newThisDayAdoptionHelper(
      ThisDayAdoptionWeblabHelper thisDayAdoptionWeblabHelper,
      Logger logger,
      AppCompatActivity appCompatActivity,
      SharedPreferences sharedPreferences,
      BffClient bffClient) {
    // Skips the providers entirely, for callers that already hold the values.
    return new ThisDayAdoptionHelper(thisDayAdoptionWeblabHelper, logger, appCompatActivity, sharedPreferences, bffClient);
  }
}
