/*
 * Supplies the SharedPreferences that ApplicationModule builds for the uploader module, using a
 * Context taken from the injected provider. get() delegates to provideInstance, which resolves the
 * Context and hands it to the static proxy. The proxy calls the module method and rejects a null
 * result. No instance is kept, so every get() asks the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUploaderModuleSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideUploaderModuleSharedPreferencesFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(
      ApplicationModule module, Provider<Context> contextProvider) {
    return proxyProvideUploaderModuleSharedPreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideUploaderModuleSharedPreferencesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideUploaderModuleSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideUploaderModuleSharedPreferences(
      ApplicationModule instance, Context context) {
    // If provideUploaderModuleSharedPreferences returns null, this throws a NullPointerException
    // carrying the message, so a null value is never injected.
    return Preconditions.checkNotNull(
        instance.provideUploaderModuleSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
