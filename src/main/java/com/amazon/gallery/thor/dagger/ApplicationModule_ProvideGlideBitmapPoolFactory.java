/*
 * Supplies Glide's LruBitmapPool by passing a Context from contextProvider to
 * ApplicationModule.provideGlideBitmapPool. get(), provideInstance and the static proxy form a
 * single chain that resolves the Context, calls the module and rejects a null pool.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlideBitmapPoolFactory implements Factory<LruBitmapPool> {

    public final ApplicationModule module;
    /**
     * Read only inside provideInstance, once per get().
     */
    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideGlideBitmapPoolFactory(
            ApplicationModule module,
            Provider<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LruBitmapPool get() {
        return provideInstance(module, contextProvider);
    }

    public static LruBitmapPool provideInstance(
            ApplicationModule module, Provider<Context> contextProvider) {
        // The Context is resolved before the module call, so a failing Context provider stops the
        // chain before any pool is built.
        return proxyProvideGlideBitmapPool(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideGlideBitmapPoolFactory create(
            ApplicationModule module,
            Provider<Context> contextProvider) {

        return new ApplicationModule_ProvideGlideBitmapPoolFactory(module, contextProvider);
    }

    public static LruBitmapPool proxyProvideGlideBitmapPool(ApplicationModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideGlideBitmapPool(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
