/*
 * Request to download a node's content into an OutputStream supplied by the caller, optionally
 * with an owner id, a transform, a resolution and a CropBox. The constructor sets only nodeId and
 * the stream. The other fields stay null until they are set through Lombok's setters or the public
 * fields.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.io.OutputStream;

import lombok.Data;

@Data
public class DownloadFileExtendedRequest implements CloudDriveRequest {
    public String nodeId;
    public OutputStream outputStream;
    public String ownerId;
    public String transform;
    public Integer resolution;
    public CropBox cropBox;

    public DownloadFileExtendedRequest(String nodeId, OutputStream outputStream) {
        this.nodeId = nodeId;
        this.outputStream = outputStream;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof DownloadFileExtendedRequest)) {
            return 1;
        }
        final DownloadFileExtendedRequest that = (DownloadFileExtendedRequest) other;
        int value;
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.outputStream, that.outputStream);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.ownerId, that.ownerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.transform, that.transform);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.resolution, that.resolution);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.cropBox, that.cropBox);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
