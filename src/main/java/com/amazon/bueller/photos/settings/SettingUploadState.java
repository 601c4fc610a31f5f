package com.amazon.bueller.photos.settings;

/**
 * Photos disabled setting upload states.
 *
 * @see PhotosDisabledMigrationStates
 */
public enum SettingUploadState {
    /**
     * The current state of the local setting has not been uploaded to the cloud
     * since rollback (or migration).
     */
    SETTING_NOT_UPLOADED,

    /**
     * The cloud's version of the local setting is not null.
     */
    SETTING_UPLOAD_SUCCESSFUL,
}
