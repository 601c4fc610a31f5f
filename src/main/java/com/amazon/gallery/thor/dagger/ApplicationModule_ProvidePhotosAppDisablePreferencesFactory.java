/*
 * Supplies a PhotosAppDisablePreferences by calling
 * ApplicationModule.providePhotosAppDisablePreferences; get() runs provideInstance, which runs the
 * static proxy, so each request costs exactly one module call and one null check, and nothing is
 * retained in this class.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PhotosAppDisablePreferences, from
 * ApplicationModule.providePhotosAppDisablePreferences.
 */
public final class ApplicationModule_ProvidePhotosAppDisablePreferencesFactory implements Factory<PhotosAppDisablePreferences> {
  /**
   * Set once by the constructor and never null-checked; a null module throws only when get()
   * reaches the proxy.
   */
  public final ApplicationModule module;

  public ApplicationModule_ProvidePhotosAppDisablePreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PhotosAppDisablePreferences get() {
    return provideInstance(module);
  }

  public static PhotosAppDisablePreferences provideInstance(ApplicationModule module) {
    return proxyProvidePhotosAppDisablePreferences(module);
  }

  public static ApplicationModule_ProvidePhotosAppDisablePreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePhotosAppDisablePreferencesFactory(module);
  }

  public static PhotosAppDisablePreferences proxyProvidePhotosAppDisablePreferences(
      ApplicationModule instance) {
    // Converts a null result into a NullPointerException.
    return Preconditions.checkNotNull(instance.providePhotosAppDisablePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
