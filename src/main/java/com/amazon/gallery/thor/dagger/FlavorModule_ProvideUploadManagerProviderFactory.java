/*
 * Supplies an UploadManagerProvider that the flavor module builds from an UploaderModuleBridge.
 * get() passes the stored module and bridge provider to provideInstance, which resolves the bridge
 * and calls proxyProvideUploadManagerProvider. That method invokes the module and turns a null
 * result into an exception. The static methods let code build the value without an instance of
 * this factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorModule_ProvideUploadManagerProviderFactory implements Factory<UploadManagerProvider> {
    public final FlavorModule module;
    /**
     * Resolved on every get(), not when this factory is created, so no bridge is built until the
     * first request.
     */
    public final Provider<UploaderModuleBridge> uploaderModuleBridgeProvider;

    public FlavorModule_ProvideUploadManagerProviderFactory(FlavorModule module, Provider<UploaderModuleBridge> uploaderModuleBridgeProvider) {
        this.module = module;
        this.uploaderModuleBridgeProvider = uploaderModuleBridgeProvider;
    }

    @Override public UploadManagerProvider get() {
        return provideInstance(module, uploaderModuleBridgeProvider);
    }

    public static UploadManagerProvider provideInstance(FlavorModule module, Provider<UploaderModuleBridge> uploaderModuleBridgeProvider) {
        return proxyProvideUploadManagerProvider(module, uploaderModuleBridgeProvider.get());
    }

    public static FlavorModule_ProvideUploadManagerProviderFactory create(FlavorModule module, Provider<UploaderModuleBridge> uploaderModuleBridgeProvider) {
        return new FlavorModule_ProvideUploadManagerProviderFactory(module, uploaderModuleBridgeProvider);
    }

    public static UploadManagerProvider proxyProvideUploadManagerProvider(FlavorModule instance, UploaderModuleBridge uploaderModuleBridge) {
        UploadManagerProvider uploadManagerProvider = instance.provideUploadManagerProvider(uploaderModuleBridge);
        // A null from the module throws here instead of reaching callers.
        return Preconditions.checkNotNull(uploadManagerProvider, "Cannot return null from a non-@Nullable @Provides method");
    }
}
