/*
 * Builds a UserAgent on demand: get() hands the stored module and Context provider to
 * provideInstance, which reads one Context and passes it to proxyProvideUserAgent, which calls the
 * module's provideUserAgent and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UserAgent, from AppNetworkModule.provideUserAgent.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUserAgentFactory implements Factory<UserAgent> {
  public final AppNetworkModule module;

  public final Provider<Context> contextProvider;

  /**
   * Stores both arguments without checking them, so a null module or provider fails only later,
   * with a NullPointerException inside get().
   */
  public AppNetworkModule_ProvideUserAgentFactory(
      AppNetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgent get() {
    return provideInstance(module, contextProvider);
  }

  public static UserAgent provideInstance(
      AppNetworkModule module, Provider<Context> contextProvider) {
    return proxyProvideUserAgent(module, contextProvider.get());
  }

  public static AppNetworkModule_ProvideUserAgentFactory create(
      AppNetworkModule module, Provider<Context> contextProvider) {
    return new AppNetworkModule_ProvideUserAgentFactory(module, contextProvider);
  }

  public static UserAgent proxyProvideUserAgent(AppNetworkModule instance, Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideUserAgent(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
