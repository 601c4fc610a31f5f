package com.amazon.clouddrive.model;

/**
 * A response of the cloud drive service. Responses are ordered field by field, and two responses are equal
 * when they compare as 0.
 */
public interface CloudDriveResponse {
    int compareTo(CloudDriveResponse other);
}
