/*
 * Holds no state or behavior; its constructor accepts RemoteConfigurationPrefs and discards it.
 */
package com.amazon.gallery.thor.util;

import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

public final class ServiceSwitchOverHelper {
    public ServiceSwitchOverHelper(RemoteConfigurationPrefs remoteConfigurationPrefs) {
    }
}
