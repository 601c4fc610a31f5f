/*
 * Supplies a GalleryLocationAdapter by resolving a ViewFactory of GalleryLocation, a
 * NetworkConnectivity and a Profiler, then passing them to
 * GalleryModule.provideGalleryLocationAdapter. The constructor or create only stores the
 * providers. Each get call goes through provideInstance to proxyProvideGalleryLocationAdapter,
 * which makes the module call and rejects null. Unlike the face adapter, this adapter takes a
 * Profiler and no size lookup, context bar or selection tracker.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.adapter.GalleryLocationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryLocationAdapterFactory implements Factory<GalleryLocationAdapter> {
    public final GalleryModule module;
    public final Provider<ViewFactory<GalleryLocation>> locationViewFactoryProvider;
    public final Provider<NetworkConnectivity> networkConnectivityProvider;
    public final Provider<Profiler> profilerProvider;

    public GalleryModule_ProvideGalleryLocationAdapterFactory(GalleryModule module,
            Provider<ViewFactory<GalleryLocation>> locationViewFactoryProvider,
            Provider<NetworkConnectivity> networkConnectivityProvider,
            Provider<Profiler> profilerProvider) {
        this.module = module;
        this.locationViewFactoryProvider = locationViewFactoryProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public GalleryLocationAdapter get() {
        return provideInstance(module, locationViewFactoryProvider, networkConnectivityProvider,
                profilerProvider);
    }

    public static GalleryLocationAdapter provideInstance(GalleryModule module,
            Provider<ViewFactory<GalleryLocation>> locationViewFactoryProvider,
            Provider<NetworkConnectivity> networkConnectivityProvider,
            Provider<Profiler> profilerProvider) {
        // The view factory is resolved first, then connectivity, then the profiler. An exception
        // from any of them stops the chain before the module runs.
        return proxyProvideGalleryLocationAdapter(module, locationViewFactoryProvider.get(),
                networkConnectivityProvider.get(), profilerProvider.get());
    }

    /**
     * Does the same as the constructor, through a static method.
     */
    public static GalleryModule_ProvideGalleryLocationAdapterFactory create(GalleryModule module,
            Provider<ViewFactory<GalleryLocation>> locationViewFactoryProvider,
            Provider<NetworkConnectivity> networkConnectivityProvider,
            Provider<Profiler> profilerProvider) {
        return new GalleryModule_ProvideGalleryLocationAdapterFactory(module,
                locationViewFactoryProvider, networkConnectivityProvider, profilerProvider);
    }

    public static GalleryLocationAdapter proxyProvideGalleryLocationAdapter(GalleryModule instance,
            ViewFactory<GalleryLocation> viewFactory, NetworkConnectivity networkConnectivity,
            Profiler profiler) {
        // A null adapter from the module throws a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(
                instance.provideGalleryLocationAdapter(viewFactory, networkConnectivity, profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
