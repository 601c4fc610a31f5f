/*
 * Dagger factory that builds a ThisDayCollageDoneAction from five providers. create stores the
 * providers, and get forwards them to provideInstance. provideInstance resolves each provider once
 * and calls the action constructor with the activity, connectivity, profiler, family members cache
 * and data manager, in that order. A new action is built on every get call, and nothing is held
 * besides the providers.
 */
package com.amazon.gallery.thor.app.thisday.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayCollageDoneAction_Factory implements Factory<ThisDayCollageDoneAction> {

    /**
     * The providers are kept unresolved; none is queried until get or provideInstance runs, so
     * creating the factory causes no lookups.
     */
    public final Provider<Activity> activityProvider;
    public final Provider<NetworkConnectivity> networkConnectivityProvider;
    public final Provider<Profiler> profilerProvider;
    public final Provider<FamilyMembersCache> familyMembersCacheProvider;
    public final Provider<DataManager> dataManagerProvider;

    public ThisDayCollageDoneAction_Factory(final Provider<Activity> activityProvider,
                                       final Provider<NetworkConnectivity> networkConnectivityProvider,
                                       final Provider<Profiler> profilerProvider,
                                            final Provider<FamilyMembersCache> familyMembersCacheProvider,
                                            final Provider<DataManager> dataManagerProvider) {
        this.activityProvider = activityProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
        this.profilerProvider = profilerProvider;
        this.familyMembersCacheProvider = familyMembersCacheProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ThisDayCollageDoneAction get() {
        // Passes the stored providers through unchanged. The static provideInstance can also be
        // called directly with other providers.
        return provideInstance(this.activityProvider, this.networkConnectivityProvider, this.profilerProvider,
                this.familyMembersCacheProvider, this.dataManagerProvider);
    }

    public static ThisDayCollageDoneAction provideInstance(final Provider<Activity> activityProvider,
                                                       final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                       final Provider<Profiler> profilerProvider,
                                                           final Provider<FamilyMembersCache> familyMembersCacheProvider,
                                                           final Provider<DataManager> dataManagerProvider) {
        // The argument order must match the ThisDayCollageDoneAction constructor. The first three
        // values go to the base action, and the last two are kept on the action for building the
        // node owner list.
        return new ThisDayCollageDoneAction(activityProvider.get(), networkConnectivityProvider.get(),
                profilerProvider.get(),
                familyMembersCacheProvider.get(), dataManagerProvider.get());
    }

    public static ThisDayCollageDoneAction_Factory create(final Provider<Activity> activityProvider,
                                                       final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                       final Provider<Profiler> profilerProvider,
                                                          final Provider<FamilyMembersCache> familyMembersCacheProvider,
                                                          final Provider<DataManager> dataManagerProvider) {
        // Only wraps the providers; it performs no lookups and returns a new factory on each call.
        return new ThisDayCollageDoneAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider,
                familyMembersCacheProvider, dataManagerProvider);
    }
}
