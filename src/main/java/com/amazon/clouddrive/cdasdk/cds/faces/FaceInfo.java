/*
 * Detected face data: a bounding box, feature points, a confidence score and matches, each of them
 * null when its JSON key is absent.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * A FaceInfo response object
 */
@Data
@ToString
public class FaceInfo {

    @JsonProperty("boundingBox")
    public BoundingBoxInfo boundingBox;

    @JsonProperty("features")
    public List<FeatureInfo> features;

    @JsonProperty("confidence")
    public Double confidence;

    /**
     * Each MatchInfo pairs a tag and an ID with a score.
     */
    @JsonProperty("matches")
    public List<MatchInfo> matches;
}
