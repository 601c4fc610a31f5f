/*
 * One point on a face: x and y positions as nullable Doubles, plus a type string.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

/**
 * A FeatureInfo object
 */
@Data
@ToString
public class FeatureInfo {

    @JsonProperty("xPosition")
    public Double xPosition;

    @JsonProperty("yPosition")
    public Double yPosition;

    /**
     * Kept as a plain String, so any type value in the JSON is accepted.
     */
    @JsonProperty("type")
    public String type;
}
