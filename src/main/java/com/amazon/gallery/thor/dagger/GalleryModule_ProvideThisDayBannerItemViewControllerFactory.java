/*
 * Produces the ViewController<ThisDayBannerItem> by calling
 * GalleryModule.provideThisDayBannerItemViewController with a Profiler and a GalleryContextBar.
 * get() forwards the stored module and providers to provideInstance. provideInstance resolves the
 * profiler first, then the context bar, and calls the proxy method, which rejects a null result.
 * The controller type built here is the one GalleryModule_ProvideThisDayBannerPhotoAdapterFactory
 * asks for as its second dependency.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.ThisDayBannerItem;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to inject ViewController with ThisDayBannerItem
 */
public final class GalleryModule_ProvideThisDayBannerItemViewControllerFactory implements Factory<ViewController<ThisDayBannerItem>> {
    /**
     * The module instance that builds the controller; public like the providers, so code in other
     * packages can read these fields but cannot reassign them.
     */
    public final GalleryModule module;

    public final Provider<Profiler> profilerProvider;

    public final Provider<GalleryContextBar> contextBarProvider;

    public GalleryModule_ProvideThisDayBannerItemViewControllerFactory(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GalleryContextBar> contextBarProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.contextBarProvider = contextBarProvider;
    }

    @Override
    public ViewController<ThisDayBannerItem> get() {
        return provideInstance(module, profilerProvider, contextBarProvider);
    }

    public static ViewController<ThisDayBannerItem> provideInstance(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GalleryContextBar> contextBarProvider) {
        // The profiler provider is asked before the context bar provider, so a failure in the
        // profiler stops the context bar from being resolved at all.
        return proxyProvideThisDayBannerItemViewController(module, profilerProvider.get(), contextBarProvider.get());
    }

    public static GalleryModule_ProvideThisDayBannerItemViewControllerFactory create(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GalleryContextBar> contextBarProvider) {
        return new GalleryModule_ProvideThisDayBannerItemViewControllerFactory(module, profilerProvider, contextBarProvider);
    }

    public static ViewController<ThisDayBannerItem> proxyProvideThisDayBannerItemViewController(GalleryModule instance, Profiler profiler, GalleryContextBar galleryContextBar) {
        // The checkNotNull wrapper makes a null controller from the module surface here as a
        // NullPointerException with this message, rather than later at the first use.
        return Preconditions.checkNotNull(instance.provideThisDayBannerItemViewController(profiler, galleryContextBar), "Cannot return null from a non-@Nullable @Provides method");
    }
}
