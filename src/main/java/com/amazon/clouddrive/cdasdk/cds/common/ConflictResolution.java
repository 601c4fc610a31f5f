package com.amazon.clouddrive.cdasdk.cds.common;

/**
 * Indicates the desired behavior when creating a folder that already exists or creating a file with
 * the same name as a file that already exists within the CDS namespace.
 */
public enum ConflictResolution {
    /**
     * Do not rename or attempt to overwrite the existing resource.
     */
    NONE,

    /**
     * Attempt to reuse the name by adding a suffix to the requested name.
     */
    RENAME,

    /**
     * Rename the existing resource in the same way as {@link ConflictResolution#RENAME}, then create
     * the new one with the requested name.
     */
    RENAME_EXISTING
}
