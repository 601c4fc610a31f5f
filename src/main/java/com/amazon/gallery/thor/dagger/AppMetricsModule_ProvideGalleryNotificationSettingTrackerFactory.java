/*
 * Supplies a GalleryNotificationsSettingTracker from AppMetricsModule, built from an Android
 * Context and a Profiler. The factory holds the module and two providers; get resolves the context
 * first and the profiler second. It forwards both through
 * proxyProvideGalleryNotificationSettingTracker and fails with a NullPointerException if the
 * module returns null. Each get runs the module method again, because the factory keeps no
 * instance of its own.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.notification.GalleryNotificationsSettingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideGalleryNotificationSettingTrackerFactory implements Factory<GalleryNotificationsSettingTracker> {

    public final AppMetricsModule module;

    /**
     * Whichever Context the graph binds is passed through unchanged; the factory does not choose
     * or wrap it.
     */
    public final Provider<Context> contextProvider;

    public final Provider<Profiler> profilerProvider;

    /**
     * Only stores references; no provider is called until get.
     */
    public AppMetricsModule_ProvideGalleryNotificationSettingTrackerFactory(final AppMetricsModule module,
                                                                            final Provider<Context> contextProvider,
                                                                            final Provider<Profiler> profilerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public GalleryNotificationsSettingTracker get() {
        return provideInstance(module, contextProvider, profilerProvider);
    }

    public static GalleryNotificationsSettingTracker provideInstance(final AppMetricsModule module,
                                                                     final Provider<Context> contextProvider,
                                                                     final Provider<Profiler> profilerProvider) {
        // Arguments are evaluated left to right, so the context is resolved before the profiler.
        // If the context provider throws, the profiler is never requested.
        return proxyProvideGalleryNotificationSettingTracker(module, contextProvider.get(), profilerProvider.get());
    }

    public static AppMetricsModule_ProvideGalleryNotificationSettingTrackerFactory create(final AppMetricsModule module,
                                                                                       final Provider<Context> contextProvider,
                                                                                       final Provider<Profiler> profilerProvider) {
        return new AppMetricsModule_ProvideGalleryNotificationSettingTrackerFactory(module, contextProvider, profilerProvider);
    }

    /**
     * Usable directly with resolved values, bypassing the providers.
     */
    public static GalleryNotificationsSettingTracker proxyProvideGalleryNotificationSettingTracker(final AppMetricsModule instance,
                                                                                                   final Context context,
                                                                                                   final Profiler profiler) {
        final GalleryNotificationsSettingTracker galleryNotificationsSettingTracker = instance.provideGalleryNotificationSettingTracker(context, profiler);
        // Guarantees callers a non-null tracker; a null from the module throws here with this
        // message.
        Preconditions.checkNotNull(galleryNotificationsSettingTracker, "Cannot return null from a non-@Nullable @Provides method");
        return galleryNotificationsSettingTracker;
    }
}
