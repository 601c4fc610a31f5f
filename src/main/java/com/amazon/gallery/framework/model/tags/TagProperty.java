package com.amazon.gallery.framework.model.tags;

/**
 * Flags a tag may carry. The tag table stores them by ordinal, so the order is fixed.
 */
public enum TagProperty {
    NONE,
    CLOUD,
    LOCAL,
    CAMERA,
    AUTO_SAVE,
    YOUR_CLOUD_DRIVE,
    NEW_CONTENT,
    NO_NEW_CONTENT,
    UPLOADED,
    UPLOADING,
    NOT_UPLOADED,
    NO_UPLOAD_STATE
}
