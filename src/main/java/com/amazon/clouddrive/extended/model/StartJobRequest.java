/*
 * Request to start a job of one JobType, given at construction and used as the only sort key.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class StartJobRequest implements CloudDriveRequest {
    public JobType jobType;

    public StartJobRequest(JobType jobType) {
        this.jobType = jobType;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof StartJobRequest)) {
            return 1;
        }
        final StartJobRequest that = (StartJobRequest) other;
        int value;
        value = ObjectComparator.compare(this.jobType, that.jobType);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
