/*
 * Response describing an onboarding context: an identifier, a type, a data version, a string map
 * of data, a state, created and modified dates kept as strings, and a numeric version. compareTo
 * orders instances field by field in that order and returns the first nonzero result. It returns 1
 * for any other response type and -1 for null.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Map;

import lombok.Data;

@Data
public class OnboardingContextResponse implements CloudDriveResponse {
    public String contextId;
    public String contextType;
    public String dataVersion;
    /**
     * Map of string values; how one map orders against another is left to ObjectComparator.
     */
    public Map<String, String> data;
    public String state;
    /**
     * Dates are held as plain strings, not parsed into date types.
     */
    public String createdDate;
    public String modifiedDate;
    /**
     * Boxed Long, so it can be null when absent.
     */
    public Long version;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof OnboardingContextResponse)) {
            return 1;
        }
        final OnboardingContextResponse that = (OnboardingContextResponse) other;
        int value;
        value = ObjectComparator.compare(this.contextId, that.contextId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contextType, that.contextType);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.dataVersion, that.dataVersion);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.data, that.data);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.state, that.state);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdDate, that.createdDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.modifiedDate, that.modifiedDate);
        if (value != 0) {
            return value;
        }
        // Compared last, so version decides only when every earlier field ties. For example, two
        // responses that differ only in versions 3 and 4 are ordered by this comparison alone.
        value = ObjectComparator.compare(this.version, that.version);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
