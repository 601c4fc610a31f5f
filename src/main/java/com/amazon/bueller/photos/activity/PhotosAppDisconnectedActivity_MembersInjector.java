/*
 * Static setter that writes the injected remote-configuration prefs into the activity's public
 * field, with no null check.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

public final class PhotosAppDisconnectedActivity_MembersInjector {

    public static void injectRemoteConfigurationPrefs(PhotosAppDisconnectedActivity instance, RemoteConfigurationPrefs remoteConfigurationPrefs) {
        instance.remoteConfigurationPrefs = remoteConfigurationPrefs;
    }
}
