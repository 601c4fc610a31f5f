/*
 * Supplies a PrefetchSyncObserver by resolving a PrefetchManager from its provider and passing it
 * to ApplicationModule.providePrefetchSyncObserver. get() delegates to the static provideInstance,
 * which reads the provider and then calls the static proxy method, where a null result is refused.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.prefetch.PrefetchSyncObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PrefetchSyncObserver, from ApplicationModule.providePrefetchSyncObserver.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvidePrefetchSyncObserverFactory implements Factory<PrefetchSyncObserver> {
  /**
   * Held directly rather than behind a Provider, so every get() calls into the same module object.
   */
  public final ApplicationModule module;

  public final Provider<PrefetchManager> prefetchManagerProvider;

  public ApplicationModule_ProvidePrefetchSyncObserverFactory(
      ApplicationModule module, Provider<PrefetchManager> prefetchManagerProvider) {
    this.module = module;
    this.prefetchManagerProvider = prefetchManagerProvider;
  }

  @Override
  public PrefetchSyncObserver get() {
    return provideInstance(module, prefetchManagerProvider);
  }

  /**
   * Needs no factory instance. The PrefetchManager is read before the module method runs, so an
   * exception from that provider stops the call before any observer is built.
   */
  public static PrefetchSyncObserver provideInstance(
      ApplicationModule module, Provider<PrefetchManager> prefetchManagerProvider) {
    return proxyProvidePrefetchSyncObserver(module, prefetchManagerProvider.get());
  }

  public static ApplicationModule_ProvidePrefetchSyncObserverFactory create(
      ApplicationModule module, Provider<PrefetchManager> prefetchManagerProvider) {
    return new ApplicationModule_ProvidePrefetchSyncObserverFactory(module, prefetchManagerProvider);
  }

  public static PrefetchSyncObserver proxyProvidePrefetchSyncObserver(
      ApplicationModule instance, PrefetchManager prefetchManager) {
    // A null from the module method becomes a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.providePrefetchSyncObserver(prefetchManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
