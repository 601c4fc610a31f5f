/*
 * Sets the five dependency fields of a WhisperPlayServer from outside that class, one static
 * method per field, each writing its argument straight into the matching field. The class keeps no
 * state of its own, and the calls may run in any order because each one touches a different field.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;

public final class WhisperPlayServer_MembersInjector {

    public WhisperPlayServer_MembersInjector() {
    }

    /**
     * The assignment has no null check, so a later call replaces an earlier value and a null
     * argument leaves the field null. It compiles only while the field stays visible within this
     * package.
     */
    public static void injectMediaItemDao(WhisperPlayServer whisperPlayServer, MediaItemDao mediaItemDao) {
        whisperPlayServer.mediaItemDao = mediaItemDao;
    }

    public static void injectWhisperConnectPreferences(WhisperPlayServer whisperPlayServer, WhisperConnectPreferences whisperConnectPreferences) {
        whisperPlayServer.whisperConnectPreferences = whisperConnectPreferences;
    }

    public static void injectUserManager(WhisperPlayServer whisperPlayServer, UserManager userManager) {
        whisperPlayServer.userManager = userManager;
    }

    public static void injectNetworkConnectivity(WhisperPlayServer whisperPlayServer, NetworkConnectivity networkConnectivity) {
        whisperPlayServer.networkConnectivity = networkConnectivity;
    }

    /**
     * Like the other methods, this sets the profiler field directly on the given server instance.
     */
    public static void injectProfiler(WhisperPlayServer whisperPlayServer, Profiler profiler) {
        whisperPlayServer.profiler = profiler;
    }
}
