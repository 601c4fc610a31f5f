package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * The query that fills a collection: folders to draw from via include, with excludedIds naming
 * nodes to leave out.
 */
@Data
public class CollectionQueryObject {
    /**
     * Collection of {@link CollectionFilterObject}.
     */
    @JsonProperty("include")
    public List<CollectionFilterObject> include;

    /**
     * List of node Ids that should be excluded by the collections service.
     */
    @JsonProperty("excludedIds")
    public List<String> excludedIds;
}
