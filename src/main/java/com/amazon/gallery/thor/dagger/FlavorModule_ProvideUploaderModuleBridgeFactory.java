/*
 * Supplies an UploaderModuleBridge that the flavor module builds around a
 * GalleryUploadStatusTracker. get() forwards to provideInstance, which resolves the tracker
 * provider and calls proxyProvideUploaderModuleBridge. That method runs the module and refuses a
 * null result. The bridge type returned here is the same type the upload-manager factory in this
 * package takes as its input.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorModule_ProvideUploaderModuleBridgeFactory implements Factory<UploaderModuleBridge> {
    public final FlavorModule module;
    public final Provider<GalleryUploadStatusTracker> galleryUploadStatusTrackerProvider;

    public FlavorModule_ProvideUploaderModuleBridgeFactory(FlavorModule module, Provider<GalleryUploadStatusTracker> galleryUploadStatusTrackerProvider) {
        this.module = module;
        this.galleryUploadStatusTrackerProvider = galleryUploadStatusTrackerProvider;
    }

    @Override public UploaderModuleBridge get() {
        return provideInstance(module, galleryUploadStatusTrackerProvider);
    }

    public static UploaderModuleBridge provideInstance(FlavorModule module, Provider<GalleryUploadStatusTracker> galleryUploadStatusTrackerProvider) {
        // The tracker is fetched from its provider on each call. Whether that yields the same
        // object each time depends on how that provider is bound, not on this factory.
        return proxyProvideUploaderModuleBridge(module, galleryUploadStatusTrackerProvider.get());
    }

    public static FlavorModule_ProvideUploaderModuleBridgeFactory create(FlavorModule module, Provider<GalleryUploadStatusTracker> galleryUploadStatusTrackerProvider) {
        return new FlavorModule_ProvideUploaderModuleBridgeFactory(module, galleryUploadStatusTrackerProvider);
    }

    public static UploaderModuleBridge proxyProvideUploaderModuleBridge(FlavorModule instance, GalleryUploadStatusTracker galleryUploadStatusTracker) {
        UploaderModuleBridge uploaderModuleBridge = instance.provideUploaderModuleBridge(galleryUploadStatusTracker);
        // A null bridge from the module throws here.
        return Preconditions.checkNotNull(uploaderModuleBridge, "Cannot return null from a non-@Nullable @Provides method");
    }
}
