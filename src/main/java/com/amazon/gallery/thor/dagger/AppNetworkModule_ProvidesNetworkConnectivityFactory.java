/*
 * Supplies a NetworkConnectivity object built from a Context: get() obtains a Context from
 * contextProvider through provideInstance and passes it to the module's
 * providesNetworkConnectivity via proxyProvidesNetworkConnectivity, which throws on a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NetworkConnectivity, from AppNetworkModule.providesNetworkConnectivity.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvidesNetworkConnectivityFactory implements Factory<NetworkConnectivity> {
  public final AppNetworkModule module;

  public final Provider<Context> contextProvider;

  /**
   * Neither argument is null-checked here, so problems with them show up only when get() runs.
   */
  public AppNetworkModule_ProvidesNetworkConnectivityFactory(
      AppNetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivity get() {
    return provideInstance(module, contextProvider);
  }

  public static NetworkConnectivity provideInstance(
      AppNetworkModule module, Provider<Context> contextProvider) {
    // Nothing is cached, so two get() calls make two calls to the module, and whether they yield
    // the same object is up to the module method.
    return proxyProvidesNetworkConnectivity(module, contextProvider.get());
  }

  public static AppNetworkModule_ProvidesNetworkConnectivityFactory create(
      AppNetworkModule module, Provider<Context> contextProvider) {
    return new AppNetworkModule_ProvidesNetworkConnectivityFactory(module, contextProvider);
  }

  public static NetworkConnectivity proxyProvidesNetworkConnectivity(
      AppNetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesNetworkConnectivity(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
