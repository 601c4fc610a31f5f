/*
 * A scored match for a face: a tag, an ID and a nullable Double score, each read from the JSON key
 * of the same name.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

/**
 * A MatchInfo object
 */
@Data
@ToString
public class MatchInfo {

    @JsonProperty("tag")
    public String tag;

    @JsonProperty("score")
    public Double score;

    @JsonProperty("id")
    public String id;
}
