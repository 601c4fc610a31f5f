/*
 * Holds one static setter per dependency of PhotosAppSettingsActivity, and each writes its
 * argument straight into the matching public field of that activity. There are no checks, so a
 * null argument leaves the field null. The setters share no state and need no order among
 * themselves. The activity's fields stay at their default null until these run, so code that reads
 * them has to run afterwards.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;

public final class PhotosAppSettingsActivity_MembersInjector {
    public static void injectWhisperConnectPreferences(PhotosAppSettingsActivity photosAppSettingsActivity, WhisperConnectPreferences whisperConnectPreferences) {
        photosAppSettingsActivity.whisperConnectPreferences = whisperConnectPreferences;
    }

    public static void injectAuthenticationManager(PhotosAppSettingsActivity photosAppSettingsActivity, AuthenticationManager authenticationManager) {
        photosAppSettingsActivity.authenticationManager = authenticationManager;
    }

    public static void injectPhotosAppAccessibilityManager(PhotosAppSettingsActivity photosAppSettingsActivity, PhotosAppAccessibilityManager photosAppAccessibilityManager) {
        photosAppSettingsActivity.photosAppAccessibilityManager = photosAppAccessibilityManager;
    }

    public static void injectThisDaySharedPrefsManager(PhotosAppSettingsActivity photosAppSettingsActivity, ThisDaySharedPrefsManager thisDaySharedPrefsManager) {
        photosAppSettingsActivity.thisDaySharedPrefsManager = thisDaySharedPrefsManager;
    }

    /**
     * The parameter is a RemoteConfigurationPrefs, but the field it fills is named remotePrefs, so
     * code that reads it must use the shorter name.
     */
    public static void injectRemotePrefs(PhotosAppSettingsActivity photosAppSettingsActivity, RemoteConfigurationPrefs remoteConfigurationPrefs) {
        photosAppSettingsActivity.remotePrefs = remoteConfigurationPrefs;
    }

    public static void injectPhotosAppDisablePreferences(PhotosAppSettingsActivity photosAppSettingsActivity, PhotosAppDisablePreferences photosAppDisablePreferences) {
        photosAppSettingsActivity.photosAppDisablePreferences = photosAppDisablePreferences;
    }
}
