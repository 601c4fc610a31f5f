/*
 * Holds one server-reported node that needs re-update, together with local tracking state:
 * processing status, resolved local file path, transfer progress and retry count. Identity fields
 * (id, md5, timestamp, type) are read and written through the wrapped ReUpdateNode, while the
 * tracking fields live directly on this object. The constructor and the setters for non-null
 * fields reject null with IllegalArgumentException, so status holds a value from creation on.
 */
package com.amazon.gallery.framework.network.reupdate;

import com.amazon.clouddrive.extended.model.ReUpdateNode;

import lombok.NonNull;

/**
 * This model represents the information from the {@link ReUpdateNode} and additional attributes for proper management.
 */
public class GalleryReUpdateNode {

    @NonNull
    public ReUpdateNode reUpdateNode;

    @NonNull
    public Status status;

    /**
     * Local path of the media file; stays null until a path is resolved from a local media item.
     */
    public String filePath;

    public long bytesSent;

    /**
     * Persisted in the bytes_received column and cleared together with bytesSent by
     * clearResumeState.
     */
    public long bytesReceived;

    /**
     * ReUpdateDao resets this to 0 when nodes are refetched with the reset flag set.
     */
    public int retryCount;

    public GalleryReUpdateNode(@NonNull final ReUpdateNode node) {
        if (node == null) {
            throw new IllegalArgumentException("node is null");
        }

        reUpdateNode = node;
        setStatus(Status.UNKNOWN);
    }

    /**
     * Wraps an empty ReUpdateNode, so the identity getters return whatever that default object
     * holds until the setters fill it.
     */
    public GalleryReUpdateNode() {
        this(new ReUpdateNode());
    }

    /**
     * Zeroes both progress counters so a later transfer starts from the beginning; status, path
     * and retry count are kept.
     */
    public void clearResumeState() {
        setBytesReceived(0);
        setBytesSent(0);
    }

    /**
     * ReUpdateDao stores and queries statuses by ordinal (UNKNOWN 0, CANNOT_UPDATE 1, FAILURE 2,
     * SUCCESS 3), so reordering or inserting constants changes the meaning of rows already saved.
     */
    public enum Status {
        UNKNOWN, // Set on creation, before the node's state is known.
        CANNOT_UPDATE, // This state indicate the node cannot be updated.
        FAILURE, // Indicates a failure to re-update the node.
        SUCCESS // Node was successfully re-updated.
    }

    @NonNull
    public String getId() {
        return reUpdateNode.getId();
    }

    @NonNull
    public String getRequestedTimestamp() {
        return reUpdateNode.getRequestedTimestamp();
    }

    @NonNull
    public String getMd5() {
        return reUpdateNode.getMd5();
    }

    @NonNull
    public String getType() {
        return reUpdateNode.getType();
    }

    public void setId(@NonNull final String id) {
        if (id == null) {
            throw new IllegalArgumentException("id is null");
        }

        reUpdateNode.setId(id);
    }

    public void setRequestedTimestamp(@NonNull final String requestedTimestamp) {
        if (requestedTimestamp == null) {
            throw new IllegalArgumentException("requestedTimestamp is null");
        }

        reUpdateNode.setRequestedTimestamp(requestedTimestamp);
    }

    public void setMd5(@NonNull final String md5) {
        if (md5 == null) {
            throw new IllegalArgumentException("md5 is null");
        }

        reUpdateNode.setMd5(md5);
    }

    public void setType(@NonNull final String type) {
        if (type == null) {
            throw new IllegalArgumentException("type is null");
        }

        reUpdateNode.setType(type);
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    public void setStatus(@NonNull final Status status) {
        if (status == null) {
            throw new IllegalArgumentException("status is null");
        }

        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(final long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceived(final long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(final int targetCount) {
        this.retryCount = targetCount;
    }
}
