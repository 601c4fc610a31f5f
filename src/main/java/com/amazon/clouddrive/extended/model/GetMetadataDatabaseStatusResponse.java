/*
 * Response model giving a metadata database's Status, a completion percentage and a location
 * string. Instances are ordered by status, then percentComplete, then location.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetMetadataDatabaseStatusResponse implements CloudDriveResponse {
    public Status status;
    /**
     * This primitive double reads 0.0 until set, so an unset percentage cannot be told apart from
     * one reported as zero.
     */
    public double percentComplete;
    public String location;

    /**
     * The states of a metadata database the service builds.
     */
    public enum Status {
        PENDING,
        IN_PROGRESS,
        COMPLETED,
        FAILED
    }

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetMetadataDatabaseStatusResponse)) {
            return 1;
        }
        final GetMetadataDatabaseStatusResponse that = (GetMetadataDatabaseStatusResponse) other;
        int value;
        value = ObjectComparator.compare(this.status, that.status);
        if (value != 0) {
            return value;
        }
        // The double is boxed for ObjectComparator. location is compared only once status and
        // percentComplete both tie, e.g. for two COMPLETED responses at 100.0.
        value = ObjectComparator.compare(this.percentComplete, that.percentComplete);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.location, that.location);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
