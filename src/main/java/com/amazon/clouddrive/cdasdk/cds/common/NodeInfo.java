/*
 * Jackson-bound node summary: id, name, kind, owner, status, creation and modification dates and
 * parent ids. Kind, status and dates stay raw strings, so callers parse them; unmapped JSON
 * properties are ignored.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class NodeInfo {
    @JsonProperty("id")
    public String id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("kind")
    public String kind;

    @JsonProperty("ownerId")
    public String ownerId;

    @JsonProperty("status")
    public String status;

    @JsonProperty("createdDate")
    public String createdDate;

    @JsonProperty("modifiedDate")
    public String modifiedDate;

    /**
     * Ids of the parent nodes, or null when the JSON has no parents property.
     */
    @JsonProperty("parents")
    public List<String> parents;
}
