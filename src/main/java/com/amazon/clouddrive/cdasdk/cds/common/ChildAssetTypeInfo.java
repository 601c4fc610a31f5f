package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Represents the information returned about a {@link Node.Kind#FOLDER Folder} that can contain
 * multiple {@link Node.Kind#ASSET Assets} (ex: Live Photos)
 */
@Data
public class ChildAssetTypeInfo {

    /**
     * A non-empty {@link String} that specifies the type of the asset.
     */
    @JsonProperty("assetType")
    public String assetType;
}
