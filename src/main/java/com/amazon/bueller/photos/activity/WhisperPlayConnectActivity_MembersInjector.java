/*
 * Static helpers write a profiler and a network connectivity object straight into a
 * WhisperPlayConnectActivity's fields.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

/**
 * Injects WhisperPlayConnectActivity
 */
public final class WhisperPlayConnectActivity_MembersInjector {
    public static void injectProfiler(WhisperPlayConnectActivity instance, Profiler profiler) {
        // Plain field write with no null check; a later call replaces the earlier value.
        instance.profiler = profiler;
    }

    public static void injectNetworkConnectivity(WhisperPlayConnectActivity instance, NetworkConnectivity networkConnectivity) {
        instance.networkConnectivity = networkConnectivity;
    }

}
