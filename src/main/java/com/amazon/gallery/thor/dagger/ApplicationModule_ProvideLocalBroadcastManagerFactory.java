/*
 * Supplies the androidx LocalBroadcastManager by resolving a Context and handing it to the
 * module's provideLocalBroadcastManager. get() forwards to provideInstance, which fetches the
 * Context, and proxyProvideLocalBroadcastManager converts a null return into a
 * NullPointerException. This class caches nothing itself.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LocalBroadcastManager, from ApplicationModule.provideLocalBroadcastManager.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  public final ApplicationModule module;

  /**
   * The only dependency; it is resolved once on each get().
   */
  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocalBroadcastManagerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideInstance(module, contextProvider);
  }

  public static LocalBroadcastManager provideInstance(
      ApplicationModule module, Provider<Context> contextProvider) {
    // The Context is obtained here, just before the module call, not at construction time.
    return proxyProvideLocalBroadcastManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideLocalBroadcastManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager proxyProvideLocalBroadcastManager(
      ApplicationModule instance, Context context) {
    // checkNotNull passes through any non-null manager unchanged and throws with this message on
    // null.
    return Preconditions.checkNotNull(instance.provideLocalBroadcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
