/*
 * Supplies a SlideshowPreferenceTracker to Dagger by calling
 * ApplicationModule.provideSlideshowPreferenceTracker with a Profiler, a Metrics and a Logger. The
 * constructor only stores the module and the three providers, and nothing is resolved until get()
 * runs. get() hands off to the static provideInstance, which pulls one value from each provider
 * and passes them to proxyProvideSlideshowPreferenceTracker. That last step calls the module and
 * rejects a null result. The factory caches nothing, so every get() runs the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSlideshowPreferenceTrackerFactory implements Factory<SlideshowPreferenceTracker> {
    /**
     * Module whose provide method builds each tracker; every get() on this factory reuses it.
     */
    public final ApplicationModule module;
    /**
     * The providers are held rather than resolved here, so their values are fetched only when
     * get() runs.
     */
    public final Provider<Profiler> profilerProvider;
    public final Provider<Metrics> minervaMetricsProvider;
    public final Provider<Logger> loggerProvider;

    public ApplicationModule_ProvideSlideshowPreferenceTrackerFactory(ApplicationModule module,
                                                                      Provider<Profiler> profilerProvider,
                                                                      Provider<Metrics> minervaMetricsProvider,
                                                                      Provider<Logger> loggerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.minervaMetricsProvider = minervaMetricsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override 
    public SlideshowPreferenceTracker get() {
        return provideInstance(module, profilerProvider, minervaMetricsProvider, loggerProvider);
    }

    public static SlideshowPreferenceTracker provideInstance(ApplicationModule module,
                                                             Provider<Profiler> profilerProvider,
                                                             Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
        // Java evaluates arguments left to right, so the profiler, metrics and logger are fetched
        // in that order. If any provider throws, the later providers and the module method are not
        // reached.
        return proxyProvideSlideshowPreferenceTracker(module, profilerProvider.get(), minervaMetricsProvider.get(), loggerProvider.get());
    }

    public static ApplicationModule_ProvideSlideshowPreferenceTrackerFactory create(ApplicationModule module,
                                                                                    Provider<Profiler> profilerProvider,
                                                                                    Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
        return new ApplicationModule_ProvideSlideshowPreferenceTrackerFactory(module, profilerProvider, minervaMetricsProvider, loggerProvider);
    }

    public static SlideshowPreferenceTracker proxyProvideSlideshowPreferenceTracker(ApplicationModule instance,
                                                                                    Profiler profiler, Metrics metrics, Logger logger) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of handing null to the caller.
        return Preconditions.checkNotNull(instance.provideSlideshowPreferenceTracker(profiler, metrics, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
