package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * Used to represent the properties of a collection.
 */

@Data
public class CollectionProperties {
    /**
     * Specifies whether the covers for the collection are desired.
     */
    @JsonProperty("areCoversDesired")
    public Boolean areCoversDesired;

    /**
     * Collection of CoverObjects.
     */
    @JsonProperty("covers")
    public List<CoverObject> covers;

    /**
     * Specifies the query that is to be used to fill the collection with photo assets.
     */
    @JsonProperty("query")
    public CollectionQueryObject query;

    /**
     * Specifies the type of the collection.
     */
    @JsonProperty("type")
    public String type;
}
