/*
 * Static setters that place the injected Profiler and NetworkConnectivity into the matching public
 * fields of a WhisperPlayActivity.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class WhisperPlayActivity_MembersInjector  {
	public static void injectProfiler(WhisperPlayActivity instance, Profiler profiler) {
		instance.profiler = profiler;
	}

	public static void injectNetworkConnectivity(WhisperPlayActivity instance,
			NetworkConnectivity networkConnectivity) {
		instance.networkConnectivity = networkConnectivity;
	}
}
