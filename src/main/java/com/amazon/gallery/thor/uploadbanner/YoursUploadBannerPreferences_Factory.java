/*
 * Supplies YoursUploadBannerPreferences to Dagger by taking a SharedPreferences from the held
 * provider and passing it to the constructor. Both get and the static provideInstance follow this
 * path, and create wraps a provider in a new factory.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YoursUploadBannerPreferences_Factory implements Factory<YoursUploadBannerPreferences> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public YoursUploadBannerPreferences_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public YoursUploadBannerPreferences get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static YoursUploadBannerPreferences provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each call asks the provider again and builds a new instance; nothing is cached here.
    return new YoursUploadBannerPreferences(sharedPreferencesProvider.get());
  }

  public static YoursUploadBannerPreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new YoursUploadBannerPreferences_Factory(sharedPreferencesProvider);
  }
}
