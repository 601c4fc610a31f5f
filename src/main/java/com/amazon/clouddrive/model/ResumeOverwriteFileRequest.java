package com.amazon.clouddrive.model;

import java.io.InputStream;

/**
 * Uploads the part of a node's content that starts at resumeFromPosition. contentLength is the
 * size of that part, not of the whole file.
 */
public class ResumeOverwriteFileRequest extends ResumeFileRequest {

    /**
     * @param nodeId The ID of the node to overwrite.
     * @param inputStream Data to upload.
     * @param resumeFromPosition The starting byte position in the file from
     *            which the upload is to resume.
     * @param contentLength The contentLength of the partial file to upload.
     */
    public ResumeOverwriteFileRequest(String nodeId, InputStream inputStream,
                                      long resumeFromPosition, long contentLength) {
        // The setters run in a fixed order and none of them checks its argument, so a null node id
        // or stream is stored as given.
        this.setNodeId(nodeId);
        this.setInputStream(inputStream);
        this.setResumeFromPosition(resumeFromPosition);
        this.setContentLength(contentLength);
    }

    /**
     * Sets whether the inputStream is sent in a "chunked streaming" transfer
     * manner.
     * 
     * @param chunkedStreaming Use chunked streaming.
     * 
     * @return A reference to this updated object so that method calls can be
     *         chained together.
     */
    public ResumeOverwriteFileRequest withChunkedStreaming(boolean chunkedStreaming) {
        this.setChunkedStreaming(chunkedStreaming);
        return this;
    }

    /**
     * hashCode is inherited, so this equals must stay based on the same fields as
     * ResumeFileRequest.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ResumeOverwriteFileRequest) == false) {
            return false;
        }
        ResumeOverwriteFileRequest other = (ResumeOverwriteFileRequest) obj;
        return compareTo(other) == 0;
    }

    @Override
    public int compareTo(CloudDriveRequest o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        // A ResumeUploadFileRequest never equals this type, even when every field matches, because
        // it fails this check.
        if ((o instanceof ResumeOverwriteFileRequest) == false) {
            return 1;
        }

        int value;

        value = super.compareTo(o);
        if (value != 0) {
            return value;
        }
        return 0;

    }

}
