/*
 * Carries what a streaming upload needs: the target node, the content stream, its declared length
 * and whether to stream in chunks. equals is defined through compareTo. hashCode mixes the same
 * fields except the stream, so requests equal under compareTo also hash alike.
 */
package com.amazon.clouddrive.model;

import java.io.InputStream;

/**
 * Base of the requests that stream file content to a node.
 */
public abstract class StreamFileRequest implements CloudDriveRequest {

    public String nodeId;
    public InputStream inputStream;
    public long contentLength;
    public boolean chunkedStreaming;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isChunkedStreaming() {
        return chunkedStreaming;
    }

    public void setChunkedStreaming(boolean chunkedStreaming) {
        this.chunkedStreaming = chunkedStreaming;
    }

    public int hashCode() {
        int hashCode = 1;
        hashCode = hashCode * 31 + ((this.getNodeId() == null) ? 0 : this.getNodeId().hashCode());
        // Folds the 64-bit length into an int by xoring its high and low halves: a length of
        // 4294967301 (2^32 + 5) has halves 1 and 5, giving 1 ^ 5 = 4.
        hashCode = hashCode * 31 + (int) (this.getContentLength() ^ (this.getContentLength() >>> 32));
        hashCode = hashCode * 31 + (this.isChunkedStreaming() ? 1 : 0);
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof StreamFileRequest) == false) {
            return false;
        }
        return compareTo((StreamFileRequest) obj) == 0;
    }

    /**
     * Orders by node id, content length and chunking; the stream itself is compared by identity.
     */
    @Override
    public int compareTo(CloudDriveRequest o) {
        // A null request sorts after this one, matching the null-last rule of ObjectComparator.
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        // Any other request type sorts before this one, so mixed requests still get an order.
        if ((o instanceof StreamFileRequest) == false) {
            return 1;
        }
        StreamFileRequest other = (StreamFileRequest) o;
        int value = ObjectComparator.compare(this.getNodeId(), other.getNodeId());
        if (value != 0) {
            return value;
        }
        // The long and boolean are boxed, which selects the Comparable overload: lengths compare
        // numerically and false sorts before true.
        value = ObjectComparator.compare(this.getContentLength(), other.getContentLength());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.isChunkedStreaming(), other.isChunkedStreaming());
        if (value != 0) {
            return value;
        }
        // Streams have no natural order; two different streams fall to the Object overload, which
        // orders them by hash code and then by string form.
        return this.getInputStream() == other.getInputStream() ? 0
                : ObjectComparator.compare(this.getInputStream(), other.getInputStream());
    }
}
