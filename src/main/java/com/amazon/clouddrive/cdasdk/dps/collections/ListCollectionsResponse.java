/*
 * Jackson-mapped page of a collections listing: the returned collections plus a token for
 * requesting the next page.
 */
package com.amazon.clouddrive.cdasdk.dps.collections;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality compares only the two fields here, not any superclass state.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ListCollectionsResponse {
    /**
     * Returned collections
     */
    @JsonProperty("collections")
    public List<CollectionsResponse> collections;

    /**
     * Token used to paginate results
     */
    @JsonProperty("nextToken")
    public String nextToken;
}
