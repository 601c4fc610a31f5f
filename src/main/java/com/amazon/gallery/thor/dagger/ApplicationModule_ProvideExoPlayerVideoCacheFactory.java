/*
 * Obtains an ExoPlayer Cache from ApplicationModule.provideExoPlayerVideoCache, supplying a
 * Context that provideInstance reads from contextProvider; proxyProvideExoPlayerVideoCache makes
 * the module call and turns a null result into an exception.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Cache, from ApplicationModule.provideExoPlayerVideoCache.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideExoPlayerVideoCacheFactory implements Factory<Cache> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideExoPlayerVideoCacheFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, contextProvider);
  }

  public static Cache provideInstance(ApplicationModule module, Provider<Context> contextProvider) {
    // The module is called once per get() with no caching in this class, so whether repeated calls
    // share one Cache depends entirely on the module method.
    return proxyProvideExoPlayerVideoCache(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideExoPlayerVideoCacheFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideExoPlayerVideoCacheFactory(module, contextProvider);
  }

  public static Cache proxyProvideExoPlayerVideoCache(ApplicationModule instance, Context context) {
    // Throws NullPointerException with this message on a null Cache.
    return Preconditions.checkNotNull(instance.provideExoPlayerVideoCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
