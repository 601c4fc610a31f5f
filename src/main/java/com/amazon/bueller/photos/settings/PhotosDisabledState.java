package com.amazon.bueller.photos.settings;

import com.amazon.clouddrive.extended.model.PhotosDisabledSettingsResponse;

/**
 * Local enum which represents whether Photos is disabled or not.
 */
public enum PhotosDisabledState {
    ENABLED, DISABLED;

    /**
     * Converts Cloud enablement to {@link PhotosDisabledState} with
     * the following mapping:
     *  - DISABLED maps to {@link PhotosDisabledState#DISABLED}
     *  - ENABLED maps to {@link PhotosDisabledState#ENABLED}
     *  - null maps to null
     *  - UNKNOWN throws an IllegalArgumentException
     *
     * @param cloudEnablement The Cloud Enablement enum.
     * @return converted Enablement
     * @throws IllegalArgumentException if given UNKNOWN, can't do the conversion.
     */
    public static PhotosDisabledState convertCloudEnablementToPhotosDisabledState(
            final PhotosDisabledSettingsResponse.Enablement cloudEnablement) throws IllegalArgumentException {
        // UNKNOWN is checked before null because equals on the constant is null-safe; the order
        // matters only for readability, since null never equals UNKNOWN.
        if (PhotosDisabledSettingsResponse.Enablement.UNKNOWN.equals(cloudEnablement)) {
            throw new IllegalArgumentException("Cannot convert unknown disabled setting to local disabled setting");
        }
        // A null cloud value passes through as null, so callers must handle a missing cloud
        // setting separately from ENABLED.
        if (cloudEnablement == null) {
            return null;
        }
        // Only DISABLED maps to DISABLED; ENABLED is the sole remaining non-null, non-UNKNOWN
        // value here.
        return PhotosDisabledSettingsResponse.Enablement.DISABLED.equals(cloudEnablement) ? DISABLED : ENABLED;
    }
}
