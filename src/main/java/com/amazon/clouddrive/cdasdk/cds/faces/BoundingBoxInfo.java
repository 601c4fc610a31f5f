/*
 * A face's bounding box, read from JSON as four nullable Double values: its size and its top-left
 * corner.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

/**
 * A BoundingBoxInfo
 */
@Data
@ToString
public class BoundingBoxInfo {

    @JsonProperty("height")
    public Double height;

    @JsonProperty("width")
    public Double width;

    /**
     * These corner keys start with a capital letter, unlike height and width, and are spelled here
     * exactly as they arrive.
     */
    @JsonProperty("TopLeftCoordX")
    public Double topLeftCoordX;

    @JsonProperty("TopLeftCoordY")
    public Double topLeftCoordY;

}
