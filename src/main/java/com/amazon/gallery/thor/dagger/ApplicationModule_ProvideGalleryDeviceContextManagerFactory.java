/*
 * Supplies a GalleryDeviceContextManager to Dagger by delegating to
 * ApplicationModule.provideGalleryDeviceContextManager. A call to get() fetches a SimClientWrapper
 * from the held provider and passes it, with the module, into the static proxy method. The proxy
 * returns the result only after a null check. Nothing is cached here, so each get() repeats the
 * whole chain.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGalleryDeviceContextManagerFactory implements Factory<GalleryDeviceContextManager> {
    public final ApplicationModule module;
    /**
     * Resolved lazily: the wrapper is requested only when get() runs, not when the factory is
     * built.
     */
    public final Provider<SimClientWrapper> simClientWrapperProvider;

    public ApplicationModule_ProvideGalleryDeviceContextManagerFactory(ApplicationModule module,
                                                                       Provider<SimClientWrapper> simClientWrapperProvider) {
        this.module = module;
        this.simClientWrapperProvider = simClientWrapperProvider;
    }

    @Override
    public GalleryDeviceContextManager get() {
        return provideInstance(module, simClientWrapperProvider);
    }

    public static GalleryDeviceContextManager provideInstance(ApplicationModule module,
                                                              Provider<SimClientWrapper> simClientWrapperProvider) {
        // The provider is asked for its SimClientWrapper before the module is touched, so any
        // exception from that lookup propagates first.
        return proxyProvideGalleryDeviceContextManager(module, simClientWrapperProvider.get());
    }

    public static ApplicationModule_ProvideGalleryDeviceContextManagerFactory create(
            ApplicationModule module, Provider<SimClientWrapper> simClientWrapperProvider) {
        return new ApplicationModule_ProvideGalleryDeviceContextManagerFactory(module, simClientWrapperProvider);
    }

    public static GalleryDeviceContextManager proxyProvideGalleryDeviceContextManager(
            ApplicationModule instance, SimClientWrapper simClientWrapper) {
        return Preconditions.checkNotNull(instance.provideGalleryDeviceContextManager(simClientWrapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
