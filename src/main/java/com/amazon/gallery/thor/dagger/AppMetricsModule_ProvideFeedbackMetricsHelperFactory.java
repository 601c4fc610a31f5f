/*
 * Supplies a FeedbackMetricsHelper built by AppMetricsModule from a Profiler. get resolves the
 * profiler provider, passes the value through proxyProvideFeedbackMetricsHelper to the module, and
 * throws if the module returns null; nothing is cached, so every get calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideFeedbackMetricsHelperFactory implements Factory<FeedbackMetricsHelper> {
    public final AppMetricsModule module;
    public final Provider<Profiler> profilerProvider;

    public AppMetricsModule_ProvideFeedbackMetricsHelperFactory(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public FeedbackMetricsHelper get() {
        return provideInstance(module, profilerProvider);
    }

    public static FeedbackMetricsHelper provideInstance(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        // The profiler is resolved here on each call rather than in the constructor, so creating
        // the factory never forces a Profiler into existence.
        return proxyProvideFeedbackMetricsHelper(module, profilerProvider.get());
    }

    public static AppMetricsModule_ProvideFeedbackMetricsHelperFactory create(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        return new AppMetricsModule_ProvideFeedbackMetricsHelperFactory(module, profilerProvider);
    }

    public static FeedbackMetricsHelper proxyProvideFeedbackMetricsHelper(final AppMetricsModule instance, final Profiler profiler) {
        final FeedbackMetricsHelper feedbackMetricsHelper = instance.provideFeedbackMetricsHelper(profiler);
        // Turns a null from the module into a NullPointerException carrying this message.
        Preconditions.checkNotNull(feedbackMetricsHelper, "Cannot return null from a non-@Nullable @Provides method");
        return feedbackMetricsHelper;
    }
}
