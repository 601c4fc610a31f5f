package com.amazon.clouddrive.model;

import java.io.InputStream;

/**
 * Resumes an upload into a node at resumeFromPosition, sending contentLength bytes from the
 * stream.
 */
public class ResumeUploadFileRequest extends ResumeFileRequest {

    /**
     * @param nodeId The ID of the node that will hold the uploaded file.
     * @param inputStream Data to upload.
     * @param resumeFromPosition Start byte position for resume
     * @param contentLength Length of data to resume
     */
    public ResumeUploadFileRequest(String nodeId, InputStream inputStream,
                                   long resumeFromPosition, long contentLength) {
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
    public ResumeUploadFileRequest withChunkedStreaming(boolean chunkedStreaming) {
        // Returns this same object so that calls can be chained.
        this.setChunkedStreaming(chunkedStreaming);
        return this;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof ResumeUploadFileRequest) == false)
            return false;
        ResumeUploadFileRequest other = (ResumeUploadFileRequest) obj;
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
        // A ResumeOverwriteFileRequest with identical fields still compares as non-equal here, so
        // the two resume kinds stay distinct.
        if ((o instanceof ResumeUploadFileRequest) == false) {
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
