/*
 * Extends the node metadata type with the title and identifier of a source collection, both read
 * from JSON by Jackson.
 */
package com.amazon.clouddrive.cdasdk.dps.common;

import com.amazon.clouddrive.cdasdk.cds.common.NodeInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality also compares the inherited node fields.
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class ExtendedNodeInfo extends NodeInfo {
    @JsonProperty("sourceCollectionTitle")
    public String sourceCollectionTitle;

    @JsonProperty("sourceCollectionId")
    public String sourceCollectionId;
}
