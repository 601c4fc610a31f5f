/*
 * Jackson-mapped group sharing record with album ids, sharer ids and an ISO8601 modification time;
 * Lombok generates accessors and equality.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class GroupPermission {

    @JsonProperty("groupId")
    public String groupId;
    @JsonProperty("albumIds")
    public List<String> albumIds;
    @JsonProperty("sharedByIds")
    public List<String> sharedByIds;
    @JsonProperty("lastModifiedTime")
    public ISO8601 lastModifiedTime;

    /**
     * Lombok's generated equals consults this, so only GroupPermission instances can compare
     * equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof GroupPermission;
    }
}
