/*
 * Jackson-bound counts of albums, photos, videos, reactions and events; each is a boxed Long, so a
 * count missing from the JSON is null, not zero.
 */
package com.amazon.clouddrive.cdasdk.prompto.contentAggregations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class ContentAggregationsResponse {
    @JsonProperty("albumCount")
    public Long albumCount;

    @JsonProperty("photoCount")
    public Long photoCount;

    @JsonProperty("videoCount")
    public Long videoCount;

    @JsonProperty("reactionCount")
    public Long reactionCount;

    @JsonProperty("eventCount")
    public Long eventCount;
}
