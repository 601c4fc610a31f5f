/*
 * Paginated request for one group: group id plus inherited maxResults, nextToken, customerId and
 * lang.
 */
package com.amazon.clouddrive.cdasdk.prompto.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PaginatedGroupRequest extends PromptoServicePaginatedRequest {
    @JsonProperty("groupId")
    public String groupId;
}
