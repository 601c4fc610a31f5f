/*
 * Search-key response extended with a groups data block, read from the "groupsData" JSON property
 * into a public field.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.cds.search.SearchKeyResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality also compares the inherited search-key fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchGroupNodesResponse extends SearchKeyResponse {
    @JsonProperty("groupsData")
    public GroupsData groupsData;

    // USED by Jackson
    @JsonProperty("groupsData")
    public void setGroupsData(GroupsData groupsData) {
        this.groupsData = groupsData;
    }

}
