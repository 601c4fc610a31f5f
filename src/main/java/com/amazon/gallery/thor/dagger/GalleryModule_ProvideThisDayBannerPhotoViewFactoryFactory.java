/*
 * Produces a ViewFactory<MediaItem> for the banner photos by passing a
 * ThisDayBannerCoverViewFactory to GalleryModule.provideThisDayBannerPhotoViewFactory. The cover
 * view factory is the type GalleryModule_ProvideThisDayBannerCoverViewFactoryFactory builds. get()
 * calls provideInstance, which resolves that provider and delegates to the proxy method, where a
 * null result becomes a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.ThisDayBannerCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to inject ViewFactory
 * it takes ThisDayBannerCoverViewFactory as dependency
 */
public final class GalleryModule_ProvideThisDayBannerPhotoViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
    public final GalleryModule module;

    public final Provider<ThisDayBannerCoverViewFactory> thisDayBannerCoverViewFactoryProvider;

    public GalleryModule_ProvideThisDayBannerPhotoViewFactoryFactory(GalleryModule module, Provider<ThisDayBannerCoverViewFactory> thisDayBannerCoverViewFactoryProvider) {
        this.module = module;
        this.thisDayBannerCoverViewFactoryProvider = thisDayBannerCoverViewFactoryProvider;
    }

    @Override
    public ViewFactory<MediaItem> get() {
        return provideInstance(module, thisDayBannerCoverViewFactoryProvider);
    }

    public static ViewFactory<MediaItem> provideInstance(GalleryModule module, Provider<ThisDayBannerCoverViewFactory> thisDayBannerCoverViewFactoryProvider) {
        // The cover view factory provider is asked on every call, so this factory adds no caching
        // of its own; any sharing comes from the provider or the module.
        return proxyProvideThisDayBannerPhotoViewFactory(module, thisDayBannerCoverViewFactoryProvider.get());
    }

    public static GalleryModule_ProvideThisDayBannerPhotoViewFactoryFactory create(GalleryModule module, Provider<ThisDayBannerCoverViewFactory> thisDayBannerCoverViewFactoryProvider) {
        return new GalleryModule_ProvideThisDayBannerPhotoViewFactoryFactory(module, thisDayBannerCoverViewFactoryProvider);
    }

    public static ViewFactory<MediaItem> proxyProvideThisDayBannerPhotoViewFactory(GalleryModule instance, ThisDayBannerCoverViewFactory thisDayBannerCoverViewFactory) {
        // A null return from the module triggers a NullPointerException carrying the message
        // below. As a result, a ViewFactory<MediaItem> obtained through get() is never null.
        return Preconditions.checkNotNull(instance.provideThisDayBannerPhotoViewFactory(thisDayBannerCoverViewFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
