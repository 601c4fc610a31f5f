package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Used to represent the properties of an {@link Node.Kind#ASSET}.
 */
@Data
public class AssetProperties {
    /**
     * A non-empty {@link String} that specifies the type of the asset.
     */
    @JsonProperty("assetType")
    public String assetType;
}
