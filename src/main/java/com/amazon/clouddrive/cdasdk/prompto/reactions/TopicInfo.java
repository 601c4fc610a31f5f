/*
 * Maps three JSON string properties onto public fields, read as ReactionResponse.topicInfo; Lombok
 * @Data adds accessors and equality.
 */
package com.amazon.clouddrive.cdasdk.prompto.reactions;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class TopicInfo {
    @JsonProperty("nodeType")
    public String nodeType;

    @JsonProperty("topicId")
    public String topicId;

    @JsonProperty("topicType")
    public String topicType;
}
