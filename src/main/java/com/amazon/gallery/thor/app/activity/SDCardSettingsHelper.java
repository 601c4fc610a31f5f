package com.amazon.gallery.thor.app.activity;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

/**
 * Implementations add SD card preferences into the given category of the settings screen.
 */
public interface SDCardSettingsHelper {
    /**
     * Setup SDCard settings for devices that support SD Cards.
     * @param preferenceScreen The PreferenceScreen holding the settings
     * @param preferenceCategory The PreferenceCategory for the SDCard settings
     * @param removableStorageManager Util used to get sd card information
     */
    void setupSDCardSettings(PreferenceScreen preferenceScreen,
                          PreferenceGroup preferenceCategory,
                          RemovableStorageManager removableStorageManager);
}
