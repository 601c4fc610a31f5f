/*
 * Produces an HttpFactory from three inputs, a UserAgent, a Context and a Profiler, each taken
 * from its own provider. get() forwards to provideInstance, which resolves the providers and hands
 * the results with the module to proxyProvidesHttpFactory, where the module's providesHttpFactory
 * does the construction and a null result is rejected. create() is a static alternative to the
 * constructor and takes the same arguments in the same order.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for HttpFactory, from AppNetworkModule.providesHttpFactory.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvidesHttpFactoryFactory implements Factory<HttpFactory> {
  public final AppNetworkModule module;

  public final Provider<UserAgent> userAgentProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Profiler> profilerProvider;

  public AppNetworkModule_ProvidesHttpFactoryFactory(
      AppNetworkModule module,
      Provider<UserAgent> userAgentProvider,
      Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.contextProvider = contextProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public HttpFactory get() {
    return provideInstance(module, userAgentProvider, contextProvider, profilerProvider);
  }

  public static HttpFactory provideInstance(
      AppNetworkModule module,
      Provider<UserAgent> userAgentProvider,
      Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    // Java evaluates these arguments left to right, so the UserAgent provider runs first, then
    // Context, then Profiler; if one throws, the later ones are not read and the module is not
    // called.
    return proxyProvidesHttpFactory(module, userAgentProvider.get(), contextProvider.get(), profilerProvider.get());
  }

  public static AppNetworkModule_ProvidesHttpFactoryFactory create(
      AppNetworkModule module,
      Provider<UserAgent> userAgentProvider,
      Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    return new AppNetworkModule_ProvidesHttpFactoryFactory(module, userAgentProvider, contextProvider, profilerProvider);
  }

  public static HttpFactory proxyProvidesHttpFactory(
      AppNetworkModule instance, UserAgent userAgent, Context context, Profiler profiler) {
    // Throws NullPointerException with this message if providesHttpFactory returns null.
    return Preconditions.checkNotNull(instance.providesHttpFactory(userAgent, context, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
