/*
 * Jackson-bound summary of one collection: id, title and item count, the count boxed so an absent
 * value stays null.
 */
package com.amazon.clouddrive.cdasdk.dps.collections;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CollectionsResponse {
    @JsonProperty("collectionId")
    public String collectionId;

    @JsonProperty("title")
    public String title;

    @JsonProperty("count")
    public Long count;
}
