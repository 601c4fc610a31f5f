/*
 * JSON filter listing folder ids; collection queries hold a list of these as their include
 * entries.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for folderIds.
 */
@Data
public class CollectionFilterObject {
    /**
     * Collection of folder ids.
     */
    @JsonProperty("folderIds")
    public List<String> folderIds;
}
