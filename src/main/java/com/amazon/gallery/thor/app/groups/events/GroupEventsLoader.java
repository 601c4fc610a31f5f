/*
 * Holds GroupEventsQuery, a value type whose five fields decide its equality, hash and text form.
 * equals, hashCode and toString all cover the group id, kind set, request size and both page
 * tokens, so two queries that differ only in a token are different keys.
 */
package com.amazon.gallery.thor.app.groups.events;

import lombok.Getter;

/**
 * Group events are loaded through the group events store; a {@link GroupEventsQuery} is its key
 * and names the group, the kinds of events and the page to fetch.
 */
public class GroupEventsLoader {

    /**
     * Lombok adds a getter for each field; the fields are also public and can be assigned, and any
     * change to one alters equality and hash.
     */
    @Getter
    public static class GroupEventsQuery {
        public String groupId;
        public String kindSet;
        public int requestSize;
        public String nextToken;
        public String previousToken;

        /**
         * Keeps equals symmetric with subclasses, because both sides must accept the other as
         * comparable.
         */
        public boolean canEqual(Object other) {
            return other instanceof GroupEventsQuery;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof GroupEventsQuery)) {
                return false;
            }
            GroupEventsQuery query = (GroupEventsQuery) other;
            // Asks the other query whether it accepts this one, so a subclass that overrides
            // canEqual refuses comparison with a plain query.
            if (!query.canEqual(this)) {
                return false;
            }
            // Strings compare by content, and two null fields count as equal.
            if (groupId == null ? query.groupId != null : !groupId.equals(query.groupId)) {
                return false;
            }
            if (kindSet == null ? query.kindSet != null : !kindSet.equals(query.kindSet)) {
                return false;
            }
            if (requestSize != query.requestSize) {
                return false;
            }
            if (nextToken == null ? query.nextToken != null : !nextToken.equals(query.nextToken)) {
                return false;
            }
            return previousToken == null ? query.previousToken == null : previousToken.equals(query.previousToken);
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses 59 as the multiplier and 43 for null fields, so equal queries always hash the same.
            result = result * 59 + (groupId == null ? 43 : groupId.hashCode());
            result = result * 59 + (kindSet == null ? 43 : kindSet.hashCode());
            result = result * 59 + requestSize;
            result = result * 59 + (nextToken == null ? 43 : nextToken.hashCode());
            result = result * 59 + (previousToken == null ? 43 : previousToken.hashCode());
            // Example: with all strings null and requestSize 20, the running value goes 102, 6061,
            // 357619, 21099564, then 1244874319; larger values wrap around in int arithmetic.
            return result;
        }

        @Override
        public String toString() {
            return "GroupEventsLoader.GroupEventsQuery(groupId=" + groupId + ", kindSet=" + kindSet
                    + ", requestSize=" + requestSize + ", nextToken=" + nextToken + ", previousToken="
                    + previousToken + ")";
        }
    }
}
