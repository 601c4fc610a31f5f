package com.amazon.gallery.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.bueller.photos.settings.PhotosDisabledState;

/*
 * Caches the Photos app disabled setting, the time it was fetched, and whether to fall back to the
 * generic error screen.
 */
public class DisabledSettingSharedPreferences {
    private static final String KEY_PHOTOS_DISABLED_APP_SETTING = "key_photos_disabled_app_setting";

    private static final String KEY_PHOTOS_DISABLED_SETTING_FETCHED_TIMESTAMP = "key_photos_disabled_fetched_timestamp";

    private static final String KEY_PHOTOS_SHOW_GENERIC_ERROR_SCREEN_INSTEAD = "key_photos_disabled_should_fallback_to_error_screen";

    public final SharedPreferences sharedPreferences;

    public DisabledSettingSharedPreferences(Context context) {
        // All three values live in a private preferences file separate from the app's default
        // preferences.
        sharedPreferences = context.getSharedPreferences("disabled_setting_cache", Context.MODE_PRIVATE);
    }

    /**
     * Gets the epoch timestamp of when the Photos disabled setting was last fetched.
     *
     * @return Returns the epoch timestamp
     */
    public long getPhotosDisabledSettingFetchedEpochTimestamp() {
        // 0 means the setting has never been fetched, so any age check against it treats the cache
        // as expired.
        return sharedPreferences.getLong(KEY_PHOTOS_DISABLED_SETTING_FETCHED_TIMESTAMP, 0);
    }

    /**
     * Determines if we should show a generic error screen instead of the regular app disabled screen
     *
     * @return Returns true if the app should show a generic error screen instead of the regular app disabled screen
     */
    public boolean getShouldFallBackToErrorScreen() {
        // Defaults to true, so before anything is stored the generic error screen is shown.
        return sharedPreferences.getBoolean(KEY_PHOTOS_SHOW_GENERIC_ERROR_SCREEN_INSTEAD, true);
    }

    /**
     * Gets the disabled setting that was most recently cached.
     *
     * @return Returns the disabled setting flag, or null if none is cached
     */
    public PhotosDisabledState getCachedCloudIsPhotosAppDisabledSetting() {
        String disabledSettingState = sharedPreferences.getString(KEY_PHOTOS_DISABLED_APP_SETTING, null);
        if (disabledSettingState == null) {
            return null;
        } else {
            // valueOf throws IllegalArgumentException if the stored name no longer matches a
            // PhotosDisabledState constant.
            return PhotosDisabledState.valueOf(disabledSettingState);
        }
    }

    /**
     * Caches the disabled setting state together with the current time as its fetch time.
     *
     * @param settingState The disabled setting state
     */
    public void setDisabledSettingStateAndDisabledSettingFetchedTimestamp(PhotosDisabledState settingState) {
        // State and timestamp go into one editor so they are applied together and the time always
        // matches the stored state.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_PHOTOS_DISABLED_SETTING_FETCHED_TIMESTAMP, System.currentTimeMillis());
        // Stored by enum name; renaming a constant makes older cached values unreadable by the
        // getter.
        editor.putString(KEY_PHOTOS_DISABLED_APP_SETTING, settingState.name());
        editor.apply();
    }

    /**
     * Method to set whether we should fall back to showing the generic error screen
     *
     * @param shouldShowError Whether we should show the generic error screen
     */
    public void setShouldFallBackToErrorScreen(boolean shouldShowError) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_PHOTOS_SHOW_GENERIC_ERROR_SCREEN_INSTEAD, shouldShowError);
        editor.apply();
    }
}
