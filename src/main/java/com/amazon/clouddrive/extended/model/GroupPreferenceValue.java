/*
 * Describes one selectable choice for a preference by id, title and description, built with
 * Lombok's builder or either constructor, and ordered field by field.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GroupPreferenceValue implements Comparable<GroupPreferenceValue> {
    public String id;
    public String title;
    public String description;

    @Override
    public int compareTo(final GroupPreferenceValue other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupPreferenceValue that = other;
        int value;
        // Id first, then title, then description, and all three equal gives 0.
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.title, that.title);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.description, that.description);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
