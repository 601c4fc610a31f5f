/*
 * Supplies GalleryUploadStatistics from AppMetricsModule.provideUploadStatistics. Unlike its
 * sibling factories, it forwards the Provider of UploadManagerProvider itself instead of a
 * resolved object, which leaves the module to decide when, or whether, to resolve it.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatistics;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideUploadStatisticsFactory implements Factory<GalleryUploadStatistics> {
    public final AppMetricsModule module;
    public final Provider<UploadManagerProvider> uploadManagerProvider;

    public AppMetricsModule_ProvideUploadStatisticsFactory(AppMetricsModule module, Provider<UploadManagerProvider> uploadManagerProvider) {
        this.module = module;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    @Override
    public GalleryUploadStatistics get() {
        return provideInstance(this.module, this.uploadManagerProvider);
    }

    public static GalleryUploadStatistics provideInstance(AppMetricsModule module, Provider<UploadManagerProvider> provider) {
        // There is no provider.get() here. Calling get() on this factory does not create or fetch
        // an UploadManagerProvider, so any failure in building one surfaces later, inside whatever
        // code calls get() on the forwarded provider.
        return proxyProvideUploadStatistics(module, provider);
    }

    public static AppMetricsModule_ProvideUploadStatisticsFactory create(AppMetricsModule module, Provider<UploadManagerProvider> uploadManagerProvider) {
        return new AppMetricsModule_ProvideUploadStatisticsFactory(module, uploadManagerProvider);
    }

    public static GalleryUploadStatistics proxyProvideUploadStatistics(AppMetricsModule instance, Provider<UploadManagerProvider> uploadManagerProvider) {
        // A null return from the module throws NullPointerException with this message.
        return (GalleryUploadStatistics) Preconditions.checkNotNull(instance.provideUploadStatistics(uploadManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
