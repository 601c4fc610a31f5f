package com.amazon.clouddrive.model;

/**
 * A request to the cloud drive service. Requests are ordered field by field, and two requests are equal
 * when they compare as 0.
 */
public interface CloudDriveRequest {
    int compareTo(CloudDriveRequest other);
}
