/*
 * Adds a page size and a continuation token to the customer request; both are nullable, so an
 * unset value is null, not zero or empty.
 */
package com.amazon.clouddrive.cdasdk.prompto.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PromptoServicePaginatedRequest extends PromptoServiceCustomerRequest {
    @JsonProperty("maxResults")
    public Integer maxResults;

    @JsonProperty("nextToken")
    public String nextToken;
}
