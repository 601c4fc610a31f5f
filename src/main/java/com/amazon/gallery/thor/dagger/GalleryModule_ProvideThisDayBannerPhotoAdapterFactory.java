/*
 * Produces the ThisDayBannerPhotoAdapter by giving GalleryModule.provideThisDayBannerPhotoAdapter
 * a ViewFactory<MediaItem> and a ViewController<ThisDayBannerItem>. Those are the types returned
 * by the banner photo view factory and the banner item view controller factories in this package.
 * get() passes the stored module and providers to provideInstance. provideInstance resolves both
 * dependencies and calls the proxy method, which turns a null adapter into a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.ThisDayBannerItem;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.ThisDayBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.controller.ViewController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to inject ThisDayBannerPhotoAdapter
 */
public final class GalleryModule_ProvideThisDayBannerPhotoAdapterFactory implements Factory<ThisDayBannerPhotoAdapter> {
    public final GalleryModule module;

    public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

    public final Provider<ViewController<ThisDayBannerItem>> viewControllerProvider;

    public GalleryModule_ProvideThisDayBannerPhotoAdapterFactory(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<ViewController<ThisDayBannerItem>> viewControllerProvider) {
        this.module = module;
        this.viewFactoryProvider = viewFactoryProvider;
        this.viewControllerProvider = viewControllerProvider;
    }

    @Override
    public ThisDayBannerPhotoAdapter get() {
        return provideInstance(module, viewFactoryProvider, viewControllerProvider);
    }

    public static ThisDayBannerPhotoAdapter provideInstance(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<ViewController<ThisDayBannerItem>> viewControllerProvider) {
        // Both dependencies are obtained fresh from their providers on each call: the view factory
        // first, then the controller. Each get() therefore builds the adapter from whatever those
        // providers currently return.
        return proxyProvideThisDayBannerPhotoAdapter(module, viewFactoryProvider.get(), viewControllerProvider.get());
    }

    public static GalleryModule_ProvideThisDayBannerPhotoAdapterFactory create(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<ViewController<ThisDayBannerItem>> viewControllerProvider) {
        return new GalleryModule_ProvideThisDayBannerPhotoAdapterFactory(module, viewFactoryProvider, viewControllerProvider);
    }

    public static ThisDayBannerPhotoAdapter proxyProvideThisDayBannerPhotoAdapter(GalleryModule instance, ViewFactory<MediaItem> viewFactory, ViewController<ThisDayBannerItem> viewController) {
        // The view factory and controller are passed to the module in the order received.
        // checkNotNull makes a null adapter fail here with this message instead of being handed to
        // the caller.
        return Preconditions.checkNotNull(instance.provideThisDayBannerPhotoAdapter(viewFactory, viewController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
