/*
 * Supplies Glide's LruResourceCache, the in-memory cache for decoded resources, by passing a
 * Context from contextProvider to ApplicationModule.provideGlideResourceCache. get() resolves the
 * Context at call time and runs the module method through the static proxy. The cache is returned
 * once the null check passes.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlideResourceCacheFactory implements Factory<LruResourceCache> {

    public final ApplicationModule module;
    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideGlideResourceCacheFactory(
            ApplicationModule module,
            Provider<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LruResourceCache get() {
        return provideInstance(module, contextProvider);
    }

    public static LruResourceCache provideInstance(
            ApplicationModule module, Provider<Context> contextProvider) {
        // provideInstance does the provider lookup, so the proxy below can be called directly with
        // a Context already in hand.
        return proxyProvideGlideResourceCache(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideGlideResourceCacheFactory create(
            ApplicationModule module,
            Provider<Context> contextProvider) {

        return new ApplicationModule_ProvideGlideResourceCacheFactory(module, contextProvider);
    }

    public static LruResourceCache proxyProvideGlideResourceCache(ApplicationModule instance, Context context) {
        // A null cache from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                instance.provideGlideResourceCache(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
