/*
 * Carries a file upload: the content stream with its length, plus node metadata such as parents,
 * kind, checksum and signature. The constructor takes the three values every upload needs; other
 * fields are set directly, through Lombok setters, or with withParents. compareTo orders by
 * metadata only and never touches the stream.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.clouddrive.model.Suppress;

import java.io.InputStream;
import java.util.List;

import lombok.Data;

/**
 * Uploads a new file: the content stream and the metadata of the node it creates.
 */
@Data
public class UploadFileExtendedRequest implements CloudDriveRequest {
    public String name;
    public InputStream inputStream;
    /**
     * Primitive long, so it has no unset state; callers pass the length to the constructor.
     */
    public long contentLength;
    public String kind;
    /**
     * Primitive flags default to false when not set.
     */
    public boolean chunkedStreaming;
    public String localId;
    public String MD5;
    public boolean addToFamilyArchive;
    public List<String> parents;
    public Suppress suppress;
    public String conflictResolution;
    public String contentDate;
    public String contentSignatureType;
    public String contentSignature;

    public UploadFileExtendedRequest(String name, InputStream inputStream, long contentLength) {
        this.name = name;
        this.inputStream = inputStream;
        this.contentLength = contentLength;
    }

    public UploadFileExtendedRequest withParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    /**
     * Non-null sorts before null and after other request classes.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof UploadFileExtendedRequest)) {
            return 1;
        }
        final UploadFileExtendedRequest that = (UploadFileExtendedRequest) other;
        // The order is name, localId, MD5, contentLength, parents, kind, conflictResolution,
        // contentDate, then the signature pair and the two flags; inputStream and suppress are
        // left out, so two requests that differ only in stream compare as 0.
        int value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.localId, that.localId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.MD5, that.MD5);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contentLength, that.contentLength);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.parents, that.parents);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kind, that.kind);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.conflictResolution, that.conflictResolution);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contentDate, that.contentDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contentSignatureType, that.contentSignatureType);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contentSignature, that.contentSignature);
        if (value != 0) {
            return value;
        }
        // Boolean.compare puts false before true, so a request without chunked streaming sorts
        // first when all earlier fields tie.
        value = Boolean.compare(this.chunkedStreaming, that.chunkedStreaming);
        if (value != 0) {
            return value;
        }
        return Boolean.compare(this.addToFamilyArchive, that.addToFamilyArchive);
    }
}
