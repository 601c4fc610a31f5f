/*
 * Wraps the reaction summaries for a group, and orders instances only by those summaries.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GroupsData implements Comparable<GroupsData> {
    public ReactionSummaries reactionSummaries;

    @Override
    public int compareTo(final GroupsData other) {
        // A null argument returns -1, and the same instance returns 0 without touching the field.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupsData that = other;
        int value;
        value = ObjectComparator.compare(this.reactionSummaries, that.reactionSummaries);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
