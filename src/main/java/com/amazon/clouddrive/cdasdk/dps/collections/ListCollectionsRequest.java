package com.amazon.clouddrive.cdasdk.dps.collections;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * ListCollections request
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ListCollectionsRequest extends DPSCollectionsRequest {
    /**
     * Token used to paginate results
     */
    @JsonProperty("nextToken")
    public String nextToken;

    /**
     * The maximum total number of items to return from the call
     */
    @JsonProperty("limit")
    public Integer limit;

    /**
     * The number of cover photos to return
     */
    @JsonProperty("coverPhotoCount")
    public Integer coverPhotoCount;

    /**
     * Specifies the collection type to return
     */
    @JsonProperty("collectionType")
    public String collectionType;
}
