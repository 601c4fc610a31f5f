/*
 * A page of a group's member list: Jackson maps the "members" array into MemberResponse objects
 * next to the inherited paginated-response fields, which Lombok's equality also compares.
 */
package com.amazon.clouddrive.cdasdk.prompto.members;

import com.amazon.clouddrive.cdasdk.prompto.common.MemberResponse;
import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServicePaginatedResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ListMembersResponse extends PromptoServicePaginatedResponse {
    @JsonProperty("members")
    public List<MemberResponse> members;

    @JsonProperty("members")
    public void setMembers(List<MemberResponse> members) {
        this.members = members;
    }
}
