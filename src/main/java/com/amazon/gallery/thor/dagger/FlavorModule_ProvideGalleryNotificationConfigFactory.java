/*
 * Supplies a GalleryNotificationConfig that the flavor module builds from a Context and a
 * NotificationImageFetcher. get() hands the stored providers to provideInstance, which resolves
 * both of them and calls proxyProvideGalleryNotificationConfig. That method runs the module method
 * and rejects a null result. Nothing is cached here, so each get() reaches the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.NotificationImageFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorModule_ProvideGalleryNotificationConfigFactory implements Factory<GalleryNotificationConfig> {
    public final FlavorModule module;
    /**
     * Kept for every get(), and the providers are resolved only on demand, not when this factory
     * is constructed.
     */
    public final Provider<Context> contextProvider;
    public final Provider<NotificationImageFetcher> imageFetcherProvider;

    public FlavorModule_ProvideGalleryNotificationConfigFactory(FlavorModule module, Provider<Context> contextProvider, Provider<NotificationImageFetcher> imageFetcherProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.imageFetcherProvider = imageFetcherProvider;
    }

    @Override public GalleryNotificationConfig get() {
        return provideInstance(module, contextProvider, imageFetcherProvider);
    }

    public static GalleryNotificationConfig provideInstance(FlavorModule module, Provider<Context> contextProvider, Provider<NotificationImageFetcher> imageFetcherProvider) {
        // Java evaluates arguments left to right, so the context provider is resolved before the
        // image fetcher, and both are resolved before the module is called.
        return proxyProvideGalleryNotificationConfig(module, contextProvider.get(), imageFetcherProvider.get());
    }

    public static FlavorModule_ProvideGalleryNotificationConfigFactory create(FlavorModule module, Provider<Context> contextProvider, Provider<NotificationImageFetcher> imageFetcherProvider) {
        return new FlavorModule_ProvideGalleryNotificationConfigFactory(module, contextProvider, imageFetcherProvider);
    }

    public static GalleryNotificationConfig proxyProvideGalleryNotificationConfig(FlavorModule instance, Context context, NotificationImageFetcher imageFetcher) {
        GalleryNotificationConfig config = instance.provideGalleryNotificationConfig(context, imageFetcher);
        // A null config from the module becomes a NullPointerException carrying this message, so
        // callers never receive null.
        return Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    }
}
