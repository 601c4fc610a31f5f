/*
 * Response holding group preference sets; compareTo orders instances only by that list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class MemberPreferencesResponse implements CloudDriveResponse {
    public List<GroupPreferenceSet> preferenceSets;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // The instanceof check also admits subclasses such as the two patch preference responses,
        // so instances of two different subclasses with equal preference sets compare as 0.
        if (!(other instanceof MemberPreferencesResponse)) {
            return 1;
        }
        final MemberPreferencesResponse that = (MemberPreferencesResponse) other;
        int value;
        value = ObjectComparator.compare(this.preferenceSets, that.preferenceSets);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
