/*
 * Supplies a GalleryPermissionChecker to Dagger, built from a Context. get() pulls the Context
 * from contextProvider at call time and hands it to
 * ApplicationModule.provideGalleryPermissionChecker through the static proxy. The result is
 * returned once it passes the non-null check.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.app.GalleryPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGalleryPermissionCheckerFactory implements Factory<GalleryPermissionChecker> {
    public final ApplicationModule module;

    /**
     * Queried on every get(), so the checker is built from whatever Context the provider yields at
     * that moment.
     */
    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideGalleryPermissionCheckerFactory(ApplicationModule module,
                                                                     Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GalleryPermissionChecker get() {
        return provideInstance(module, contextProvider);
    }

    public static GalleryPermissionChecker provideInstance(ApplicationModule module,
                                                           Provider<Context> contextProvider) {
        return proxyProvideGalleryPermissionChecker(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideGalleryPermissionCheckerFactory create(
            ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideGalleryPermissionCheckerFactory(module, contextProvider);
    }

    public static GalleryPermissionChecker proxyProvideGalleryPermissionChecker(
            ApplicationModule instance, Context context) {
        // A null from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideGalleryPermissionChecker(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
