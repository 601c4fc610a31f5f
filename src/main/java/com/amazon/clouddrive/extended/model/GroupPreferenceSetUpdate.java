/*
 * Carries changes for one preference set: the set's id and a list of per-preference updates, built
 * through a nested fluent Builder and ordered by id, then by the update list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GroupPreferenceSetUpdate implements Comparable<GroupPreferenceSetUpdate> {
    public String id;
    public List<GroupPreferenceUpdate> preferences;

    /**
     * Builds a {@link GroupPreferenceSetUpdate}.
     */
    public static class Builder {
        /**
         * A single instance is shared by all calls on this builder; withId and withPreferences
         * overwrite its fields, so calling one twice keeps only the last value.
         */
        private final GroupPreferenceSetUpdate update = new GroupPreferenceSetUpdate();
        public Builder withId(String id) {
            update.setId(id);
            return this;
        }
        public Builder withPreferences(List<GroupPreferenceUpdate> preferences) {
            update.setPreferences(preferences);
            return this;
        }
        /**
         * Hands back the builder's own instance, not a fresh copy.
         */
        public GroupPreferenceSetUpdate build() {
            return update;
        }
    }

    @Override
    public int compareTo(final GroupPreferenceSetUpdate other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupPreferenceSetUpdate that = other;
        int value;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.preferences, that.preferences);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
