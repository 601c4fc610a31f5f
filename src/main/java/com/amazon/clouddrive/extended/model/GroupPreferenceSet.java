/*
 * Groups related preferences under an id and title; a nested Builder fills one instance through
 * chained with-calls, and compareTo orders sets by id, title, then preferences.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GroupPreferenceSet implements Comparable<GroupPreferenceSet> {
    public String id;
    public String title;
    public List<GroupPreference> preferences;

    /**
     * Builds a {@link GroupPreferenceSet}.
     */
    public static class Builder {
        /**
         * The builder owns one instance created up front; each with-call writes into it through
         * the Lombok setters and returns the builder for chaining.
         */
        private final GroupPreferenceSet preferenceSet = new GroupPreferenceSet();
        public Builder withId(String id) {
            preferenceSet.setId(id);
            return this;
        }
        public Builder withTitle(String title) {
            preferenceSet.setTitle(title);
            return this;
        }
        public Builder withPreferences(List<GroupPreference> preferences) {
            preferenceSet.setPreferences(preferences);
            return this;
        }
        /**
         * Returns that same instance rather than a copy, so calling build twice gives one object,
         * and any later with-call also changes what was already built.
         */
        public GroupPreferenceSet build() {
            return preferenceSet;
        }
    }

    @Override
    public int compareTo(final GroupPreferenceSet other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupPreferenceSet that = other;
        int value;
        // Id decides first; equal ids fall through to title, then to the preferences lists.
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.title, that.title);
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
