/*
 * Response grouping reaction summaries and string error entries in two string-keyed maps.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Map;

import lombok.Data;

@Data
public class ReactionSummaries implements CloudDriveResponse {
    public Map<String, ReactionSummary> summaryMap;
    public Map<String, String> errorMap;

    /**
     * summaryMap is compared before errorMap, so errorMap decides only between responses whose
     * summary maps compare equal. A null argument gives -1 and another response type gives 1.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof ReactionSummaries)) {
            return 1;
        }
        final ReactionSummaries that = (ReactionSummaries) other;
        int value;
        value = ObjectComparator.compare(this.summaryMap, that.summaryMap);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.errorMap, that.errorMap);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
