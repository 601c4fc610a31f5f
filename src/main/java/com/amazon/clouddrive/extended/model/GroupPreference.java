/*
 * Models one group preference: its id, title, current value with its kind, and the choices it can
 * take as GroupPreferenceValue entries, ordered field by field.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GroupPreference implements Comparable<GroupPreference> {
    public String id;
    public String title;
    public String value;
    public String valueKind;
    public List<GroupPreferenceValue> availableValues;

    @Override
    public int compareTo(final GroupPreference other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupPreference that = other;
        // The local int shares its name with the value field; the field is reached as this.value
        // and that.value, while bare value is the running result.
        int value;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.title, that.title);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.value, that.value);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.valueKind, that.valueKind);
        if (value != 0) {
            return value;
        }
        // availableValues is compared last, so two preferences that differ only in their choice
        // lists still order apart.
        value = ObjectComparator.compare(this.availableValues, that.availableValues);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
