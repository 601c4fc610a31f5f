package com.amazon.clouddrive.cdasdk.cds.common;

/**
 * Represents the available options for setting or filtering which {@link Node.Kind#ASSET} in a
 * {@link Node.Kind#FILE file's} {@link Node.Kind#FOLDER folder} is to be used as the file's primary, or source, asset.
 */
public enum AssetMapping {
    /**
     * Used to specify that no asset mapping should be changed for a file request.
     */
    NONE,

    /**
     * Used to specify that all available asset mappings should be returned for a file request.
     */
    ALL,

    /**
     * Used to specify that the asset to be used as the file's primary asset should be the asset in the file's
     * {@link Node.Kind#FOLDER folder} whose properties indicate that the asset is designated for use in a mobile
     * application.
     */
    MOBILE,

    /**
     * Used to specify that the asset to be used as the file's primary asset should be the asset in the file's
     * {@link Node.Kind#FOLDER folder} whose properties indicate that the asset is designated for use in a desktop
     * environment.
     */
    DESKTOP
}
