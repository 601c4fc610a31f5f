/*
 * Adds a nextToken and an item count to the empty PromptoServiceResponse base; equality includes
 * the base, and unmapped JSON properties are ignored.
 */
package com.amazon.clouddrive.cdasdk.prompto.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class PromptoServicePaginatedResponse extends PromptoServiceResponse {
    @JsonProperty("nextToken")
    public String nextToken;

    @JsonProperty("count")
    public Integer count;
}
