/*
 * Builds a GuidedViewHelper from Android SharedPreferences. get() passes the module and the
 * preferences provider to provideInstance, which reads one SharedPreferences and calls
 * proxyProvideGuidedViewHelper. That method invokes the module's provideGuidedViewHelper and
 * throws if the result is null.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GuidedViewHelper, from AppDataModule.provideGuidedViewHelper.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideGuidedViewHelperFactory implements Factory<GuidedViewHelper> {
  public final AppDataModule module;

  /**
   * The SharedPreferences source. Which preferences file it returns is decided by this provider,
   * not by the factory.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppDataModule_ProvideGuidedViewHelperFactory(
      AppDataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GuidedViewHelper get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static GuidedViewHelper provideInstance(
      AppDataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The preferences are read before the module call, and again on every get().
    return proxyProvideGuidedViewHelper(module, sharedPreferencesProvider.get());
  }

  public static AppDataModule_ProvideGuidedViewHelperFactory create(
      AppDataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Equivalent to the constructor and reads nothing.
    return new AppDataModule_ProvideGuidedViewHelperFactory(module, sharedPreferencesProvider);
  }

  public static GuidedViewHelper proxyProvideGuidedViewHelper(
      AppDataModule instance, SharedPreferences sharedPreferences) {
    // A null helper from the module throws a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.provideGuidedViewHelper(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
