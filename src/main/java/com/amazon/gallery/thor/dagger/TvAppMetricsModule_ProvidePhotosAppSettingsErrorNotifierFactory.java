package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.util.PhotosAppSettingsErrorNotifier;
import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that delegates to TvAppMetricsModule for the settings error notifier, built from
 * the supplied Profiler.
 */
public final class TvAppMetricsModule_ProvidePhotosAppSettingsErrorNotifierFactory implements Factory<PhotosAppSettingsErrorNotifier> {
    public static PhotosAppSettingsErrorNotifier proxyProvidePhotosAppSettingsErrorNotifier(TvAppMetricsModule tvAppMetricsModule, Profiler profiler) {
        // A null from the module method fails here with NullPointerException, because the binding
        // is not @Nullable.
        return (PhotosAppSettingsErrorNotifier) Preconditions.checkNotNull(tvAppMetricsModule.providePhotosAppSettingsErrorNotifier(profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
