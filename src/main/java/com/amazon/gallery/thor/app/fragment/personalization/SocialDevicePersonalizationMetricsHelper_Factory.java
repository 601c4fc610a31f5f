/*
 * Supplies SocialDevicePersonalizationMetricsHelper instances for injection: create wraps a
 * Profiler provider, and get delegates to provideInstance, which builds the helper from a Profiler
 * obtained from that provider.
 */
package com.amazon.gallery.thor.app.fragment.personalization;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialDevicePersonalizationMetricsHelper_Factory implements Factory<SocialDevicePersonalizationMetricsHelper> {
    public final Provider<Profiler> profilerProvider;

    public SocialDevicePersonalizationMetricsHelper_Factory(Provider<Profiler> profilerProvider) {
        this.profilerProvider = profilerProvider;
    }

    @Override
    public SocialDevicePersonalizationMetricsHelper get() {
        return provideInstance(this.profilerProvider);
    }

    public static SocialDevicePersonalizationMetricsHelper provideInstance(Provider<Profiler> provider) {
        // Each call requests a Profiler and returns a new helper, so the timer fields of one
        // helper are never shared with another.
        return new SocialDevicePersonalizationMetricsHelper(provider.get());
    }

    public static SocialDevicePersonalizationMetricsHelper_Factory create(Provider<Profiler> provider) {
        return new SocialDevicePersonalizationMetricsHelper_Factory(provider);
    }
}
