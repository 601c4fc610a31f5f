/*
 * Asks to replace a file node's content, carrying the base request's node id, stream and length
 * plus an optional MD5 of the new content. Equality and ordering apply every base rule first and
 * then compare the MD5 null-last.
 */
package com.amazon.clouddrive.model;

import java.io.InputStream;

/**
 * Replaces the content of an existing file node.
 */
public class OverwriteFileRequest extends StreamFileRequest {

    public String md5;

    public OverwriteFileRequest(String nodeId, InputStream inputStream, long contentLength) {
        setNodeId(nodeId);
        setInputStream(inputStream);
        setContentLength(contentLength);
    }

    public String getMD5() {
        return md5;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public int hashCode() {
        // Folds the MD5 in the same way the base folds each field, with 0 standing for a null MD5.
        return super.hashCode() * 31 + ((this.getMD5() == null) ? 0 : this.getMD5().hashCode());
    }

    public boolean equals(Object obj) {
        return obj instanceof OverwriteFileRequest && compareTo((OverwriteFileRequest) obj) == 0;
    }

    @Override
    public int compareTo(CloudDriveRequest o) {
        int value = super.compareTo(o);
        if (value != 0 || (o instanceof OverwriteFileRequest) == false) {
            return value;
        }
        return ObjectComparator.compare(this.getMD5(), ((OverwriteFileRequest) o).getMD5());
    }
}
