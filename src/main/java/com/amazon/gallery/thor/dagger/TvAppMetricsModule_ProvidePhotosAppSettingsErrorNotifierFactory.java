/*
 * Supplies a PhotosAppSettingsErrorNotifier for dependency injection by fetching a Profiler from
 * its provider and passing it to the module's provide method, refusing a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.util.PhotosAppSettingsErrorNotifier;
import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TvAppMetricsModule_ProvidePhotosAppSettingsErrorNotifierFactory implements Factory<PhotosAppSettingsErrorNotifier> {
    private final TvAppMetricsModule module;
    private final Provider<Profiler> profilerProvider;

    public TvAppMetricsModule_ProvidePhotosAppSettingsErrorNotifierFactory(TvAppMetricsModule module, Provider<Profiler> profilerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public PhotosAppSettingsErrorNotifier get() {
        // The Profiler is requested anew on every get call, so whether instances are shared
        // depends on how that provider is bound.
        return proxyProvidePhotosAppSettingsErrorNotifier(this.module, this.profilerProvider.get());
    }

    public static PhotosAppSettingsErrorNotifier proxyProvidePhotosAppSettingsErrorNotifier(TvAppMetricsModule tvAppMetricsModule, Profiler profiler) {
        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message instead of handing null to callers.
        return (PhotosAppSettingsErrorNotifier) Preconditions.checkNotNull(tvAppMetricsModule.providePhotosAppSettingsErrorNotifier(profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
