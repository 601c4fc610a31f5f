/*
 * Request model naming a node and an OutputStream, with an optional owner, group share token, view
 * box size, FitType and CropBox. The constructor fixes node and stream, and setViewBox fills both
 * view box dimensions at once. Ordering walks all eight fields in declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.FitType;
import com.amazon.clouddrive.model.ObjectComparator;

import java.io.OutputStream;

import lombok.Data;

@Data
public class GetThumbnailExtendedRequest implements CloudDriveRequest {
    public String nodeId;
    /**
     * The stream is only held by reference here, never opened or closed, and it takes part in
     * Lombok equality and in ordering.
     */
    public OutputStream outputStream;
    public String ownerId;
    public String groupShareToken;
    /**
     * Each dimension is a boxed Integer, so it can be null when no view box was set.
     */
    public Integer viewBoxWidth;
    public Integer viewBoxHeight;
    public FitType fitType;
    public CropBox cropBox;

    public GetThumbnailExtendedRequest(String nodeId, OutputStream outputStream) {
        this.nodeId = nodeId;
        this.outputStream = outputStream;
    }
    /**
     * Assigns both dimensions together, so a view box is never half set through this path. The
     * ints are boxed; setViewBox(200, 150) gives width 200 and height 150.
     */
    public void setViewBox(int width, int height) {
        this.viewBoxWidth = width;
        this.viewBoxHeight = height;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetThumbnailExtendedRequest)) {
            return 1;
        }
        final GetThumbnailExtendedRequest that = (GetThumbnailExtendedRequest) other;
        int value;
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        // The stream is compared before the optional fields, so two requests for the same node
        // with different streams are ordered by their streams.
        value = ObjectComparator.compare(this.outputStream, that.outputStream);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.ownerId, that.ownerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.groupShareToken, that.groupShareToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.viewBoxWidth, that.viewBoxWidth);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.viewBoxHeight, that.viewBoxHeight);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.fitType, that.fitType);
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
