/*
 * Supplies a GalleryFaceAdapter by resolving five dependencies from injected providers and passing
 * them to GalleryModule.provideGalleryFaceAdapter. The constructor or create only stores the
 * module and providers. Each get call runs provideInstance, which pulls a value from every
 * provider and hands them to proxyProvideGalleryFaceAdapter for the module call and the null
 * check. The class keeps no instance cache, so whether repeated get calls return the same adapter
 * depends on the providers and the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.adapter.GalleryFaceAdapter;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryFaceAdapterFactory implements Factory<GalleryFaceAdapter> {
    public final GalleryModule module;
    public final Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider;
    public final Provider<SimpleSizeLookUp> sizeLookUpProvider;
    public final Provider<GalleryFaceContextBar> contextBarProvider;
    public final Provider<NetworkConnectivity> networkConnectivityProvider;
    public final Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider;

    /**
     * Only stores its arguments and calls none of them, so building this factory never forces any
     * dependency to be created early.
     */
    public GalleryModule_ProvideGalleryFaceAdapterFactory(GalleryModule module,
            Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider,
            Provider<GalleryFaceContextBar> contextBarProvider,
            Provider<NetworkConnectivity> networkConnectivityProvider,
            Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
        this.module = module;
        this.faceViewFactoryProvider = faceViewFactoryProvider;
        this.sizeLookUpProvider = sizeLookUpProvider;
        this.contextBarProvider = contextBarProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public GalleryFaceAdapter get() {
        // Routes through the static provideInstance, so the same wiring can also be run without an
        // instance of this factory.
        return provideInstance(module, faceViewFactoryProvider, sizeLookUpProvider,
                contextBarProvider, networkConnectivityProvider, selectionTrackerProvider);
    }

    /**
     * Calls get on each provider once, left to right in argument order: the view factory first,
     * then the size lookup, context bar, connectivity and selection tracker. If one of them
     * throws, the later providers are not asked and the module is never called.
     */
    public static GalleryFaceAdapter provideInstance(GalleryModule module,
            Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider,
            Provider<GalleryFaceContextBar> contextBarProvider,
            Provider<NetworkConnectivity> networkConnectivityProvider,
            Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
        return proxyProvideGalleryFaceAdapter(module, faceViewFactoryProvider.get(),
                sizeLookUpProvider.get(), contextBarProvider.get(), networkConnectivityProvider.get(),
                selectionTrackerProvider.get());
    }

    public static GalleryModule_ProvideGalleryFaceAdapterFactory create(GalleryModule module,
            Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider,
            Provider<GalleryFaceContextBar> contextBarProvider,
            Provider<NetworkConnectivity> networkConnectivityProvider,
            Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
        return new GalleryModule_ProvideGalleryFaceAdapterFactory(module, faceViewFactoryProvider, sizeLookUpProvider, contextBarProvider, networkConnectivityProvider, selectionTrackerProvider);
    }

    /**
     * Takes values that are already resolved, so a caller holding the objects can invoke the
     * module method under the same null rule as the get path.
     */
    public static GalleryFaceAdapter proxyProvideGalleryFaceAdapter(GalleryModule instance,
            ViewFactory<GalleryFace> context, SimpleSizeLookUp sizeSpecManager,
            GalleryFaceContextBar galleryFaceContextBar, NetworkConnectivity networkConnectivity,
            SelectionTracker<GalleryFace> selectionTracker) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so a null adapter fails here when it is injected rather than later when it is
        // first used.
        return Preconditions.checkNotNull(
                instance.provideGalleryFaceAdapter(context, sizeSpecManager, galleryFaceContextBar, networkConnectivity, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
