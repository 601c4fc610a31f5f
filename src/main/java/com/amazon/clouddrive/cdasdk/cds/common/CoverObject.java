/*
 * Jackson-bound reference to an item by its id and its owner's id, with unmapped JSON properties
 * ignored.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CoverObject {
    @JsonProperty("id")
    public String id;

    @JsonProperty("ownerId")
    public String ownerId;
}
