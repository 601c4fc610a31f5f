/*
 * Supplies a SharedPreferences instance by passing a Context to
 * ApplicationModule.provideUploaderMigrationSharedPreferences. get() resolves the stored Context
 * provider in provideInstance. It then calls the module through
 * proxyProvideUploaderMigrationSharedPreferences, which rejects null. The factory is typed by
 * plain SharedPreferences, and which preferences file is opened is decided inside the module
 * method.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUploaderMigrationSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideUploaderMigrationSharedPreferencesFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The context is fetched on every call, and the module is asked again each time because
    // nothing is cached here.
    return proxyProvideUploaderMigrationSharedPreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideUploaderMigrationSharedPreferencesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideUploaderMigrationSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideUploaderMigrationSharedPreferences(
      ApplicationModule instance, Context context) {
    // A null SharedPreferences from the module makes checkNotNull throw a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideUploaderMigrationSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
