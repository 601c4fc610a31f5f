/*
 * Obtains the Android ClipboardManager through ApplicationModule.provideClipboardManager, passing
 * it a Context from contextProvider; provideInstance does the provider lookup and
 * proxyProvideClipboardManager makes the module call and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ClipboardManager, from ApplicationModule.provideClipboardManager.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  /**
   * Stores the module and provider as given; nothing is resolved until get().
   */
  public ApplicationModule_ProvideClipboardManagerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ClipboardManager provideInstance(
      ApplicationModule module, Provider<Context> contextProvider) {
    return proxyProvideClipboardManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideClipboardManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager proxyProvideClipboardManager(
      ApplicationModule instance, Context context) {
    // A null from the module becomes a NullPointerException with this message, so get() fails
    // loudly rather than returning null.
    return Preconditions.checkNotNull(instance.provideClipboardManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
