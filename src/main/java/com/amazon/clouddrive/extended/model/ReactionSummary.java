/*
 * Holds a callerReaction string, a boxed comment count and a map of named counts; it can be built
 * through a Lombok builder.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The builder goes through the all-argument constructor, and the no-argument constructor leaves
 * every field null.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ReactionSummary implements Comparable<ReactionSummary> {
    public String callerReaction;
    /**
     * Integer rather than int, so an absent count stays null instead of 0.
     */
    public Integer commentCount;
    public Map<String, Integer> counts;

    /**
     * Compares callerReaction, commentCount, then counts, returning the first nonzero result. Null
     * gives -1.
     */
    @Override
    public int compareTo(final ReactionSummary other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final ReactionSummary that = other;
        int value;
        value = ObjectComparator.compare(this.callerReaction, that.callerReaction);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.commentCount, that.commentCount);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.counts, that.counts);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
