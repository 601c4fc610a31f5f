/*
 * Produces a ThisDayBannerCoverViewFactory by passing a LaunchTimeMetrics to
 * GalleryModule.provideThisDayBannerCoverViewFactory. get() calls provideInstance, which resolves
 * the metrics provider and delegates to the proxy method, which rejects a null result.
 * GalleryModule_ProvideThisDayBannerPhotoViewFactoryFactory takes a provider of the type produced
 * here.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.ThisDayBannerCoverViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to inject ThisDayBannerCoverViewFactory
 */
public final class GalleryModule_ProvideThisDayBannerCoverViewFactoryFactory implements Factory<ThisDayBannerCoverViewFactory> {
    /**
     * A null return from the module is converted into a NullPointerException with the message
     * below, so callers of get() receive a usable instance or an exception.
     */
    public static ThisDayBannerCoverViewFactory proxyProvideThisDayBannerCoverViewFactory(GalleryModule instance, LaunchTimeMetrics launchTimeMetrics) {
        return Preconditions.checkNotNull(instance.provideThisDayBannerCoverViewFactory(launchTimeMetrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final GalleryModule module;

    public final Provider<LaunchTimeMetrics> launchTimeMetricsProvider;

    public GalleryModule_ProvideThisDayBannerCoverViewFactoryFactory(GalleryModule module, Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
        this.module = module;
        this.launchTimeMetricsProvider = launchTimeMetricsProvider;
    }

    @Override
    public ThisDayBannerCoverViewFactory get() {
        return provideInstance(module, launchTimeMetricsProvider);
    }

    public static ThisDayBannerCoverViewFactory provideInstance(GalleryModule module, Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
        // The metrics object is fetched on every call, so repeated get() calls each invoke the
        // module method once with whatever the provider returns at that moment.
        return proxyProvideThisDayBannerCoverViewFactory(module, launchTimeMetricsProvider.get());
    }

    public static GalleryModule_ProvideThisDayBannerCoverViewFactoryFactory create(GalleryModule module, Provider<LaunchTimeMetrics> launchTimeMetricsProvider) {
        return new GalleryModule_ProvideThisDayBannerCoverViewFactoryFactory(module, launchTimeMetricsProvider);
    }
}
