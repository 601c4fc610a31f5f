/*
 * Jackson-bound link between a group and a collection with the collection's caption, all strings,
 * with unmapped JSON properties ignored.
 */
package com.amazon.clouddrive.cdasdk.prompto.collections;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class GroupCollectionResponse {
    @JsonProperty("groupId")
    public String groupId;

    @JsonProperty("collectionId")
    public String collectionId;

    @JsonProperty("caption")
    public String caption;
}
