/*
 * Supplies an HttpConfig built from an AuthenticationManager: get() delegates to the static
 * provideInstance, which pulls one manager from its provider and passes it with the module to
 * proxyProvidesHttpConfig, where the module's providesHttpConfig builds the config.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.account.HttpConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for HttpConfig, from AppNetworkModule.providesHttpConfig.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvidesHttpConfigFactory implements Factory<HttpConfig> {
  public final AppNetworkModule module;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public AppNetworkModule_ProvidesHttpConfigFactory(
      AppNetworkModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public HttpConfig get() {
    return provideInstance(module, authenticationManagerProvider);
  }

  /**
   * The static form lets code that already holds a module and a provider get an HttpConfig without
   * a factory instance.
   */
  public static HttpConfig provideInstance(
      AppNetworkModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    // The manager is fetched before the module method runs, so an exception from the provider
    // surfaces here and the module is never called.
    return proxyProvidesHttpConfig(module, authenticationManagerProvider.get());
  }

  public static AppNetworkModule_ProvidesHttpConfigFactory create(
      AppNetworkModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    return new AppNetworkModule_ProvidesHttpConfigFactory(module, authenticationManagerProvider);
  }

  public static HttpConfig proxyProvidesHttpConfig(
      AppNetworkModule instance, AuthenticationManager authenticationManager) {
    // A null HttpConfig from the module becomes a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.providesHttpConfig(authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
