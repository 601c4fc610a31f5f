/*
 * A request for a group's member list that adds "sort" and "direction" strings to the fields
 * inherited from PaginatedGroupRequest; Lombok's equality also compares those inherited fields.
 */
package com.amazon.clouddrive.cdasdk.prompto.members;

import com.amazon.clouddrive.cdasdk.prompto.common.PaginatedGroupRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ListMembersRequest extends PaginatedGroupRequest {
    @JsonProperty("sort")
    public String sort;
    @JsonProperty("direction")
    public String direction;

    @JsonProperty("sort")
    public void setSort(String sort) {
        this.sort = sort;
    }

    @JsonProperty("direction")
    public void setDirection(String direction) {
        this.direction = direction;
    }
}
