/*
 * Holds the list of preference sets that make up a group's privacy settings, and orders holders by
 * comparing those lists through ObjectComparator.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GroupPrivacyPreferences implements Comparable<GroupPrivacyPreferences> {
    public List<GroupPreferenceSet> preferenceSets;

    @Override
    public int compareTo(final GroupPrivacyPreferences other) {
        // Null gets -1 and the same instance gets 0, before the list is looked at.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupPrivacyPreferences that = other;
        int value;
        value = ObjectComparator.compare(this.preferenceSets, that.preferenceSets);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
