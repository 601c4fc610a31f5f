package com.amazon.bueller.photos.settings;

/**
 * Photos Disable setting rollback states.
 *
 * @see PhotosDisabledMigrationStates
 */
public enum  SettingRollbackState {
    /**
     * The setting rollback is not active.
     */
    ROLLBACK_INACTIVE,

    /**
     * Used as an intermediate step, such that rollback success can be determined.
     */
    ROLLBACK_SUCCESSFUL,

    /**
     * Photos opt-in state has been uploaded successfully to the cloud, and we've un-archived the items.
     */
    ROLLBACK_COMPLETE,
}
