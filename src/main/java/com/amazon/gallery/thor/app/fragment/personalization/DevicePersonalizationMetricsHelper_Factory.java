/*
 * Supplies DevicePersonalizationMetricsHelper instances for injection: create wraps a Profiler
 * provider, and get passes it to provideInstance, which builds the helper from a Profiler taken
 * from that provider.
 */
package com.amazon.gallery.thor.app.fragment.personalization;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePersonalizationMetricsHelper_Factory implements Factory<DevicePersonalizationMetricsHelper> {
    public final Provider<Profiler> profilerProvider;

    public DevicePersonalizationMetricsHelper_Factory(Provider<Profiler> profilerProvider) {
        this.profilerProvider = profilerProvider;
    }

    @Override
    public DevicePersonalizationMetricsHelper get() {
        return provideInstance(this.profilerProvider);
    }

    public static DevicePersonalizationMetricsHelper provideInstance(Provider<Profiler> provider) {
        // Fetches the Profiler on each call, not when the factory is built, and constructs a new
        // helper every time.
        return new DevicePersonalizationMetricsHelper(provider.get());
    }

    public static DevicePersonalizationMetricsHelper_Factory create(Provider<Profiler> provider) {
        return new DevicePersonalizationMetricsHelper_Factory(provider);
    }
}
