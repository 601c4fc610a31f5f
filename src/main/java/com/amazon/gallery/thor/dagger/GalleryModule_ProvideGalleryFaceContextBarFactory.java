/*
 * Supplies a GalleryFaceContextBar by fetching a SelectionTracker of GalleryFace from its provider
 * and passing it to GalleryModule.provideGalleryFaceContextBar. A get call goes through
 * provideInstance to proxyProvideGalleryFaceContextBar, which rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryFaceContextBarFactory implements Factory<GalleryFaceContextBar> {
    public final GalleryModule module;
    public final Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider;

    public GalleryModule_ProvideGalleryFaceContextBarFactory(GalleryModule module, Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
        this.module = module;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public GalleryFaceContextBar get() {
        return provideInstance(module, selectionTrackerProvider);
    }

    public static GalleryFaceContextBar provideInstance(GalleryModule module, Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
        // The tracker provider is read once per get call. Whether this bar shares a tracker with
        // the face adapter, which also takes a tracker provider, depends on how that provider was
        // bound.
        return proxyProvideGalleryFaceContextBar(module, selectionTrackerProvider.get());
    }

    public static GalleryModule_ProvideGalleryFaceContextBarFactory create(GalleryModule module, Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
        return new GalleryModule_ProvideGalleryFaceContextBarFactory(module, selectionTrackerProvider);
    }

    public static GalleryFaceContextBar proxyProvideGalleryFaceContextBar(GalleryModule instance,
            SelectionTracker<GalleryFace> selectionTracker) {
        // A null returned by the module raises a NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(
                instance.provideGalleryFaceContextBar(selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
