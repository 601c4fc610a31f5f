package com.amazon.bueller.photos.settings;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Plain data holder serialized through Jackson; the JSON property names are the stored keys, so
 * renaming them breaks reading previously saved states. Fields may be null when the no-arg
 * constructor is used.
 */
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
public class PhotosDisabledMigrationStates {
    /**
     * Photos Disabled Rollback State. Used to determine if rollback is in progress, complete, or not active (default).
     * Valid values:
     * ROLLBACK_INACTIVE: The default state, Disabled rollback is not enabled, migration may be in progress or has finished.
     * ROLLBACK_SUCCESSFUL: Rollback has occurred at some point. The opt-out setting has been written back to the cloud.
     * ROLLBACK_COMPLETE: Rollback has occurred at some point, Legacy assets have been restored successfully.
     */
    @JsonProperty("rollbackState")
    public SettingRollbackState rollbackState;

    /**
     * Photos Disabled Upload State. Used to determine the status of "settings upload" attempt.
     * Valid values:
     * SETTING_NOT_UPLOADED: The setting has not been uploaded to the cloud.
     * SETTING_UPLOAD_SUCCESSFUL: The setting has been successfully uploaded to the cloud, i.e. the cloud's version of the photos
     * disabled setting is not null.
     */
    @JsonProperty("uploadState")
    public SettingUploadState uploadState;

    /**
     * Timestamp in ISO 8601 format, of when migration or rollback occurs.
     */
    @JsonProperty("migrationOrRollbackISO8601Timestamp")
    public String migrationOrRollbackISO8601Timestamp;
}
