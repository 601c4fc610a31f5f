/*
 * Supplies a ThisDaySharedPrefsManager by passing a Context to
 * ApplicationModule.provideThisDaySharedPrefsManager. The Context provider is stored at
 * construction and read only when get() runs. provideInstance resolves it, and
 * proxyProvideThisDaySharedPrefsManager calls the module and rejects null. No instance is cached,
 * so each get() calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThisDaySharedPrefsManagerFactory implements Factory<ThisDaySharedPrefsManager> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideThisDaySharedPrefsManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ThisDaySharedPrefsManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ThisDaySharedPrefsManager provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The context is fetched fresh on each call, so each manager is built with whatever context
    // the provider yields at that moment.
    return proxyProvideThisDaySharedPrefsManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideThisDaySharedPrefsManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideThisDaySharedPrefsManagerFactory(module, contextProvider);
  }

  public static ThisDaySharedPrefsManager proxyProvideThisDaySharedPrefsManager(
      ApplicationModule instance, Context context) {
    // If the module returns null, this throws a NullPointerException with the message rather than
    // returning null.
    return Preconditions.checkNotNull(instance.provideThisDaySharedPrefsManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
