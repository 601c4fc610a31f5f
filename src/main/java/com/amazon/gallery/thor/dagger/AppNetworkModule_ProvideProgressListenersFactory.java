/*
 * Supplies NetworkProgressListeners by delegating to AppNetworkModule.provideProgressListeners.
 * get() goes through provideInstance to the proxy method, which calls the module with no arguments
 * and checks the result for null. The class caches nothing, so every get() asks the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NetworkProgressListeners, from AppNetworkModule.provideProgressListeners.
 */
public final class AppNetworkModule_ProvideProgressListenersFactory implements Factory<NetworkProgressListeners> {
  public final AppNetworkModule module;

  public AppNetworkModule_ProvideProgressListenersFactory(AppNetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkProgressListeners get() {
    return provideInstance(module);
  }

  public static NetworkProgressListeners provideInstance(AppNetworkModule module) {
    return proxyProvideProgressListeners(module);
  }

  public static AppNetworkModule_ProvideProgressListenersFactory create(AppNetworkModule module) {
    return new AppNetworkModule_ProvideProgressListenersFactory(module);
  }

  public static NetworkProgressListeners proxyProvideProgressListeners(AppNetworkModule instance) {
    // If the module returns null, this throws a NullPointerException carrying the message, so the
    // failure shows up at the binding instead of at a later use.
    return Preconditions.checkNotNull(instance.provideProgressListeners(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
