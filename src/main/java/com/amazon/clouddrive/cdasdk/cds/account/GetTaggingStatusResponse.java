/*
 * Response holding tagging statuses keyed by string, filled by Jackson through the annotated
 * setter.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class GetTaggingStatusResponse extends CloudDriveResponse {
    /**
     * Keys come straight from the JSON object's property names, and each value is bound to a
     * TaggingStatus; a missing key leaves the map null, not empty.
     */
    @JsonProperty("taggingStatuses")
    public Map<String, TaggingStatus> taggingStatuses;

    @JsonProperty("taggingStatuses")
    public void setTaggingStatuses(Map<String, TaggingStatus> taggingStatuses) {
        this.taggingStatuses = taggingStatuses;
    }

}
