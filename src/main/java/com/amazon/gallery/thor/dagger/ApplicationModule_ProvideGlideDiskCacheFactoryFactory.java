/*
 * Supplies a Glide DiskCache.Factory, the object Glide uses to create its disk cache, built from a
 * Context through ApplicationModule.provideGlideDiskCacheFactory. get() resolves the Context and
 * hands it to the static proxy. The module's result is returned after a non-null check.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlideDiskCacheFactoryFactory implements Factory<DiskCache.Factory> {

    public final ApplicationModule module;
    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideGlideDiskCacheFactoryFactory(
            ApplicationModule module,
            Provider<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DiskCache.Factory get() {
        return provideInstance(module, contextProvider);
    }

    public static DiskCache.Factory provideInstance(
            ApplicationModule module, Provider<Context> contextProvider) {
        // The Context is fetched on every call; nothing here caches the Context or the returned
        // factory.
        return proxyProvideGlideDiskCacheFactory(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideGlideDiskCacheFactoryFactory create(
            ApplicationModule module,
            Provider<Context> contextProvider) {

        return new ApplicationModule_ProvideGlideDiskCacheFactoryFactory(module, contextProvider);
    }

    public static DiskCache.Factory proxyProvideGlideDiskCacheFactory(ApplicationModule instance, Context context) {
        // Fails fast with a NullPointerException if the module yields null.
        return Preconditions.checkNotNull(
                instance.provideGlideDiskCacheFactory(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
