/*
 * TV variant of the CDS configuration processor. On each change in app availability it keeps the
 * base behavior and also writes a global platform setting. That setting tells the platform
 * settings whether to list the app, and it is written through the context's content resolver.
 */
package com.amazon.gallery.thor.config;

import android.provider.Settings;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.config.control.CDSRemoteConfigurationProcessor;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

public class TvCDSRemoteConfigurationProcessor extends CDSRemoteConfigurationProcessor {

    public static final String TAG = TvCDSRemoteConfigurationProcessor.class.getName();

    public TvCDSRemoteConfigurationProcessor(RemoteConfigurationManager remoteConfigurationManager,
                                             RemoteConfigurationPrefs remoteConfigurationPrefs) {
        super(remoteConfigurationManager, remoteConfigurationPrefs);
    }

    @Override
    public void appAvailabilityChanged(final boolean isAppAvailable) {
        // Base handling runs first; if it throws, the global setting keeps its previous value.
        super.appAvailabilityChanged(isAppAvailable);
        // Available maps to SHOW_ALL and unavailable to HIDE_ALL; these are the only two values
        // this method writes.
        final String settingsEntryVisibility = isAppAvailable ? "SHOW_ALL" : "HIDE_ALL";
        GLogger.i(TAG, "Platform settings entry point visibility for app set to: %s", settingsEntryVisibility);
        // Show or hide the app's entry in the platform settings
        Settings.Global.putString(context.getContentResolver(), "PRIME_PHOTOS_SETTINGS_VISIBILITY_POLICY", settingsEntryVisibility);
    }
}
