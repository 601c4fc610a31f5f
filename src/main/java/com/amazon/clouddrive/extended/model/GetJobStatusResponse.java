/*
 * Response model reporting a job status string with three long counters. Responses are ordered
 * field by field: status, then count, succeedJobs and failedJobs.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetJobStatusResponse implements CloudDriveResponse {
    public String status;
    /**
     * These primitive longs read 0 until assigned, so an unset counter cannot be told apart from a
     * real zero.
     */
    public long count;
    public long succeedJobs;
    public long failedJobs;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetJobStatusResponse)) {
            return 1;
        }
        final GetJobStatusResponse that = (GetJobStatusResponse) other;
        int value;
        value = ObjectComparator.compare(this.status, that.status);
        if (value != 0) {
            return value;
        }
        // The primitive counters are boxed for ObjectComparator. Once count gives a nonzero
        // result, e.g. counts 3 and 5 under equal statuses, succeedJobs and failedJobs are not
        // read.
        value = ObjectComparator.compare(this.count, that.count);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.succeedJobs, that.succeedJobs);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.failedJobs, that.failedJobs);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
