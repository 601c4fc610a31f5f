package com.amazon.clouddrive.cdasdk.prompto.reactions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

/**
 * The reaction summary including like count, comment count, if the caller liked it, and users' reactions.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
@Data
public class ReactionSummaryResponse {
    /**
     * The total count.
     */
    @JsonProperty("count")
    public Integer count;

    /**
     * Whether or not the caller liked this entity.
     */
    @JsonProperty("isLikedByCaller")
    public Boolean isLikedByCaller;

    /**
     * The total count of likes.
     */
    @JsonProperty("likeCount")
    public Integer likeCount;

    /**
     * The total count of comments.
     */
    @JsonProperty("commentCount")
    public Integer commentCount;

    /**
     * The counts list of reactions.
     * Key - reaction, Value - total count.
     */
    @JsonProperty("counts")
    public Map<String, Integer> counts;

    /**
     * Caller's feedback on the topic.
     */
    @JsonProperty("callerReaction")
    public String callerReaction;
}
