/*
 * File progress as the service reports it, ordered by nodeId, resumeState, bytesReceived,
 * expectedMd5 and progressAvailable in turn.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class GetFileProgressResponse implements CloudDriveResponse {
    public String nodeId;
    public String resumeState;
    /**
     * bytesReceived and progressAvailable are primitives and read 0 and false until set.
     */
    public long bytesReceived;
    public String expectedMd5;
    public boolean progressAvailable;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // The instanceof test admits subclasses, so an overwrite-progress response and an
        // upload-progress response with equal fields compare as 0. Any other response type returns
        // 1.
        if (!(other instanceof GetFileProgressResponse)) {
            return 1;
        }
        final GetFileProgressResponse that = (GetFileProgressResponse) other;
        int value;
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.resumeState, that.resumeState);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.bytesReceived, that.bytesReceived);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.expectedMd5, that.expectedMd5);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.progressAvailable, that.progressAvailable);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
