/*
 * Dagger factory that builds a ThisDayCollageDeselectAllAction from three providers. create only
 * wraps the providers in a factory. get hands them to provideInstance, which resolves each
 * provider once and calls the action constructor with the activity, connectivity and profiler, in
 * that order.
 */
package com.amazon.gallery.thor.app.thisday.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayCollageDeselectAllAction_Factory implements Factory<ThisDayCollageDeselectAllAction> {

    /**
     * The providers are stored unresolved, so building the factory triggers no lookups.
     */
    public final Provider<Activity> activityProvider;
    public final Provider<NetworkConnectivity> networkConnectivityProvider;
    public final Provider<Profiler> profilerProvider;

    public ThisDayCollageDeselectAllAction_Factory(final Provider<Activity> activityProvider,
                                                   final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                   final Provider<Profiler> profilerProvider) {
        this.activityProvider = activityProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public ThisDayCollageDeselectAllAction get() {
        // Each call builds a new action; nothing is cached between calls.
        return provideInstance(this.activityProvider, this.networkConnectivityProvider, this.profilerProvider);
    }

    public static ThisDayCollageDeselectAllAction provideInstance(final Provider<Activity> activityProvider,
                                                        final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                        final Provider<Profiler> profilerProvider) {
        // Each provider's get runs here in argument order, so the action receives whatever
        // instances the providers return at this moment.
        return new ThisDayCollageDeselectAllAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
    }

    public static ThisDayCollageDeselectAllAction_Factory create(final Provider<Activity> activityProvider,
                                                       final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                       final Provider<Profiler> profilerProvider) {
        // Performs no lookups and returns a new factory on every call.
        return new ThisDayCollageDeselectAllAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
    }
}
