/*
 * Holds one reaction as Jackson deserializes it from JSON: each property binds by @JsonProperty to
 * a public field of the same name, and nested objects become their own response types.
 */
package com.amazon.clouddrive.cdasdk.prompto.reactions;

import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServiceResponse;
import com.amazon.clouddrive.cdasdk.prompto.contentAggregations.ContentAggregationsResponse;
import com.amazon.clouddrive.cdasdk.prompto.photos.PhotoResponse;
import com.amazon.clouddrive.cdasdk.prompto.profiles.PublicProfileResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class ReactionResponse extends PromptoServiceResponse {
    @JsonProperty("groupId")
    public String groupId;

    @JsonProperty("reactionId")
    public String reactionId;

    @JsonProperty("kind")
    public String kind;

    @JsonProperty("body")
    public String body;

    @JsonProperty("topic")
    public String topic;

    @JsonProperty("globalTopic")
    public String globalTopic;

    @JsonProperty("author")
    public String author;

    /**
     * Shares PublicProfileResponse with authorProfile, so both read the same JSON shape.
     */
    @JsonProperty("topicOwner")
    public PublicProfileResponse topicOwner;

    @JsonProperty("topicContentAggregations")
    public ContentAggregationsResponse topicContentAggregations;

    @JsonProperty("authorProfile")
    public PublicProfileResponse authorProfile;

    @JsonProperty("topicInfo")
    public TopicInfo topicInfo;

    @JsonProperty("coverPhotos")
    public List<PhotoResponse> coverPhotos;
}
