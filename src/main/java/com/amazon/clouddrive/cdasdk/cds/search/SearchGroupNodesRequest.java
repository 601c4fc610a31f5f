/*
 * Parameters of a search within one group, keyed by Jackson names: group id, filter and sort
 * expressions, a limit and offset page window, a search context and a language. Equality includes
 * the CloudDriveRequest fields.
 */
package com.amazon.clouddrive.cdasdk.cds.search;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SearchGroupNodesRequest extends CloudDriveRequest {
    @JsonProperty("groupId")
    public String groupId;

    @JsonProperty("filters")
    public String filters;

    @JsonProperty("sort")
    public String sort;

    /**
     * Boxed like offset, so an unset page window is null rather than zero.
     */
    @JsonProperty("limit")
    public Integer limit;

    @JsonProperty("offset")
    public Integer offset;

    @JsonProperty("searchContext")
    public String searchContext;

    @JsonProperty("lang")
    public String lang;
}
