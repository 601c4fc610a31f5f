/*
 * Pairs a preference id with the new value to set for it, with a nested Builder for chained
 * construction and an ordering by id, then value.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GroupPreferenceUpdate implements Comparable<GroupPreferenceUpdate> {
    public String id;
    public String value;

    /**
     * Builds a {@link GroupPreferenceUpdate}.
     */
    public static class Builder {
        /**
         * Created once per builder; withId and withValue change it in place and return the
         * builder, e.g. new Builder().withId("a").withValue("b").build() yields id "a" and value
         * "b".
         */
        private final GroupPreferenceUpdate update = new GroupPreferenceUpdate();
        public Builder withId(String id) {
            update.setId(id);
            return this;
        }
        public Builder withValue(String value) {
            update.setValue(value);
            return this;
        }
        public GroupPreferenceUpdate build() {
            return update;
        }
    }

    @Override
    public int compareTo(final GroupPreferenceUpdate other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupPreferenceUpdate that = other;
        // The running result shares its name with the value field; the field is reached as
        // this.value and that.value.
        int value;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.value, that.value);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
