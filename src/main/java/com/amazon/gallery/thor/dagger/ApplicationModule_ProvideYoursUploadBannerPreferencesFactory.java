/*
 * Supplies the SharedPreferences that ApplicationModule returns from
 * provideYoursUploadBannerPreferences, a method that takes no injected inputs. Both get() and
 * provideInstance end in the static proxy, which calls the module and throws a
 * NullPointerException if the result is null.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideYoursUploadBannerPreferencesFactory implements Factory<SharedPreferences> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideYoursUploadBannerPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  /**
   * No providers are needed, so each call goes straight to the module and nothing is cached
   * between calls.
   */
  public static SharedPreferences provideInstance(ApplicationModule module) {
    return proxyProvideYoursUploadBannerPreferences(module);
  }

  public static ApplicationModule_ProvideYoursUploadBannerPreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideYoursUploadBannerPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvideYoursUploadBannerPreferences(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideYoursUploadBannerPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
