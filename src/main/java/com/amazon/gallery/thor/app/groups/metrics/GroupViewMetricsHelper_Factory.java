/*
 * Dagger factory that builds a GroupViewMetricsHelper from a Profiler provider. get() and the
 * static provideInstance create a new helper on every call and ask the provider for a Profiler
 * each time. create() wraps a provider in a new factory.
 */
package com.amazon.gallery.thor.app.groups.metrics;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupViewMetricsHelper_Factory implements Factory<GroupViewMetricsHelper> {
    public final Provider<Profiler> profilerProvider;

    public GroupViewMetricsHelper_Factory(Provider<Profiler> profilerProvider) {
        this.profilerProvider = profilerProvider;
    }

    @Override
    public GroupViewMetricsHelper get() {
        return provideInstance(profilerProvider);
    }

    public static GroupViewMetricsHelper provideInstance(Provider<Profiler> profilerProvider) {
        return new GroupViewMetricsHelper(profilerProvider.get());
    }

    public static GroupViewMetricsHelper_Factory create(Provider<Profiler> profilerProvider) {
        return new GroupViewMetricsHelper_Factory(profilerProvider);
    }
}
