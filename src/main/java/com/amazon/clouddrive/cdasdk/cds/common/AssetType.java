package com.amazon.clouddrive.cdasdk.cds.common;

/**
 * Class containing the various statically defined asset types used by the Cloud Drive APIs.
 */
public final class AssetType {
    /**
     * Indicates a live video asset.
     */
    public static final String LIVE_VIDEO = "LIVE_VIDEO";

    /**
     * Indicates a HEIF image format asset.
     */
    public static final String HEIF_FORMAT = "HEIF_FORMAT";
}
